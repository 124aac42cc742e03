/*
 * Lays out the pages of a PDF document along one axis for a viewer. The constructor reads each
 * page's size through PdfiumCore and records the widest and tallest. recalculatePageSizes then
 * scales every page for a view size and derives spacings, start offsets and the total content
 * length, all stored at zoom one. It is the only place these are rebuilt, and the query methods
 * multiply the stored values by a zoom factor. Along the axis a page's length is its height when
 * horizontal is set and its width otherwise.
 */
package app.backup;

import android.util.SparseBooleanArray;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.util.ArrayList;
import java.util.Iterator;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.barteksc.pdfviewer.util.PageSizeCalculator;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.util.SizeF;

public final class PdfPageLayout {
    public static final Object lock = new Object();
    public final FitPolicy fitPolicy;

    public final ArrayList<Size> originalSizes;
    public final ArrayList<FloatSize> scaledSizes;
    public Size widestPage;
    public Size tallestPage;
    public FloatSize portraitSize;
    public FloatSize landscapeSize;
    public final ArrayList<Float> pageOffsets;
    public final ArrayList<Float> pageSpacings;
    public float contentLength;

    public final boolean horizontal;
    public final boolean variableSpacing;
    public final boolean fitEachPage;
    public int pageCount;
    public final int spacing;

    public final PdfiumCore pdfiumCore;
    public PdfDocument pdfDocument;
    public final SparseBooleanArray loadedPages;
    /**
     * Optional index map from layout position to document page; null means positions and document
     * pages coincide.
     */
    public int[] pageMap;

    public PdfPageLayout(PdfiumCore pdfiumCore, PdfDocument pdfDocument, FitPolicy fitPolicy, Size viewSize,
             boolean horizontal, int spacing, boolean variableSpacing, boolean fitEachPage) {

        this.originalSizes = new ArrayList<>();
        this.scaledSizes = new ArrayList<>();
        this.loadedPages = new SparseBooleanArray();
        this.widestPage = new Size(0, 0);
        this.tallestPage = new Size(0, 0);
        this.portraitSize = new FloatSize(0.0F, 0.0F);
        this.landscapeSize = new FloatSize(0.0F, 0.0F);
        this.pageOffsets = new ArrayList<>();
        this.pageSpacings = new ArrayList<>();
        this.contentLength = 0.0F;
        this.pageCount = 0;
        this.pdfiumCore = pdfiumCore;
        this.pdfDocument = pdfDocument;
        this.fitPolicy = fitPolicy;
        this.pageMap = null;
        this.horizontal = horizontal;
        this.spacing = spacing;
        this.variableSpacing = variableSpacing;
        this.fitEachPage = fitEachPage;
        // pageCount is set before the loop because getOriginalPage checks against it; with pageMap
        // still null, position i reads document page i.
        this.pageCount = pdfiumCore.getPageCount(pdfDocument);

        for(int i = 0; i < this.pageCount; ++i) {
            Size pageSize = pdfiumCore.getPageSize(this.pdfDocument, getOriginalPage(i));
            if (pageSize.getWidth() > this.widestPage.getWidth()) {
                this.widestPage = pageSize;
            }

            if (pageSize.getHeight() > this.tallestPage.getHeight()) {
                this.tallestPage = pageSize;
            }

            this.originalSizes.add(pageSize);
        }

        this.recalculatePageSizes(viewSize);
    }

    public final int getOriginalPage(int page) {
        int mapped = page;
        if (this.pageMap != null) {
            // With a map, positions outside it give -1; a negative mapped entry or a position at
            // or past pageCount also gives -1. For example, pageMap {2, 0} with pageCount 2 maps 0
            // to 2, 1 to 0 and 2 to -1.
            if (page < 0 || page >= this.pageMap.length) {
                return -1;
            }

            mapped = this.pageMap[page];
        }

        return mapped >= 0 && page < this.pageCount ? mapped : -1;
    }

    public final FloatSize getFitSize() {
        return this.horizontal ? this.landscapeSize : this.portraitSize;
    }

    /**
     * Each page's boundary is its offset minus half its spacing, scaled by zoom; the loop counts
     * boundaries before the position, less one, never below 0. Widths 100, gap 10, zoom 1 give
     * offsets 0, 110, 220; position 150 passes boundaries -5 and 105, stops at 215, and yields
     * page 1.
     */
    public final int findPageAt(float position, float zoom) {
        int current = 0;

        int i = 0;
        while(i < this.pageCount) {
            float length = this.pageOffsets.get(i) * zoom;
            float spacingValue = this.variableSpacing ? this.pageSpacings.get(i) * zoom : (float)this.spacing * zoom;
            float offset = length - spacingValue / 2.0F;
            if (offset >= position) {
                break;
            }

            ++current;
            ++i;
        }

        --current;
        return current >= 0 ? current : 0;
    }

    public final float getPageLength(int index, float zoom) {
        FloatSize size = this.getScaledSize(index);
        return zoom * (this.horizontal ? size.height : size.width);
    }

    public final float getScaledOffset(int pageIndex, float page) {
        int originalPage = this.getOriginalPage(pageIndex);
        return originalPage < 0 ? 0.0F : this.pageOffsets.get(pageIndex) * page;
    }

    /**
     * Positions that getOriginalPage rejects get a fresh 0x0 size, so getPageLength and
     * getPageMargin also treat them as empty.
     */
    public final FloatSize getScaledSize(int pageIndex) {
        int originalPage = this.getOriginalPage(pageIndex);
        return originalPage < 0 ? new FloatSize(0.0F, 0.0F) : this.scaledSizes.get(pageIndex);
    }

    public final FloatSize getPageSizeScaled(int pageIndex, float page) {
        FloatSize scaledSize = getScaledSize(pageIndex);
        return new FloatSize(scaledSize.width * page, scaledSize.height * page);
    }

    /**
     * Half the gap between the fit box and the page across the axis, scaled by zoom, which centers
     * smaller pages: fit 200, page 150, zoom 2 gives 50.
     */
    public final float getPageMargin(int page, float zoom) {
        float margin;
        FloatSize sizes = this.getScaledSize(page);
        if (this.horizontal) {
            margin = (this.getFitSize().width - sizes.width) * zoom / 2.0F;
        } else {
            margin = (this.getFitSize().height - sizes.height) * zoom / 2.0F;
        }

        return margin;
    }

    public final void recalculatePageSizes(Size size) {
        this.scaledSizes.clear();
        PageSizeCalculator calculator = new PageSizeCalculator(this.fitPolicy, this.widestPage, this.tallestPage, size, this.fitEachPage);
        SizeF landscape = calculator.getOptimalMaxWidthPageSize();
        SizeF portrait = calculator.getOptimalMaxHeightPageSize();
        this.landscapeSize = new FloatSize(landscape.getWidth(), landscape.getHeight());
        this.portraitSize = new FloatSize(portrait.getWidth(), portrait.getHeight());

        for(Iterator<Size> it = this.originalSizes.iterator(); it.hasNext(); ) {
            Size pageSize = it.next();
            FloatSize pageScaledSize;
            // Pages with a non-positive side get 0x0 and add only their spacing to the content
            // length.
            // With fitEachPage, every page fits the same box; otherwise each page's own size is
            // scaled, by the fit policy (height, both sides, else width).
            SizeF calculated = calculator.calculate(pageSize);
            pageScaledSize = new FloatSize(calculated.getWidth(), calculated.getHeight());
            this.scaledSizes.add(pageScaledSize);
        }

        int contentSize = this.spacing;
        // The local spacing holds the view's extent along the axis, not the gap; contentSize holds
        // the fixed gap.
        float spacing = this.horizontal ? (float)size.getHeight() : (float)size.getWidth();
        float offset;
        float spacing2;
        if (this.variableSpacing) {
            float totalLength;
            this.pageSpacings.clear();
            for(int i = 0; i < this.pageCount; ++i) {
                FloatSize scaledSize = this.scaledSizes.get(i);
                // With variableSpacing each page's spacing is the view extent it leaves unfilled,
                // never negative, plus the fixed gap for all but the last page: view 1000, page
                // 800, gap 10 gives 210, and 200 for the last page.
                totalLength = Math.max(0.0F, spacing - (this.horizontal ? scaledSize.height : scaledSize.width));
                if (i < this.pageCount - 1) {
                    totalLength += contentSize;
                }

                this.pageSpacings.add(totalLength);
            }
        }

        offset = 0.0F;

        int i;
        FloatSize scaledSize;
        // Content length sums page lengths plus either every variable spacing or a fixed gap
        // between neighbours: three pages of 100 with gap 10 give 320.
        for(i = 0; i < this.pageCount; ++i) {
            scaledSize = this.scaledSizes.get(i);
            offset += this.horizontal ? scaledSize.height : scaledSize.width;
            if (this.variableSpacing) {
                offset += this.pageSpacings.get(i);
            } else if (i < this.pageCount - 1) {
                offset += (float)contentSize;
            }
        }

        this.contentLength = offset;
        this.pageOffsets.clear();
        offset = 0.0F;

        for(i = 0; i < this.pageCount; ++i) {
            scaledSize = this.scaledSizes.get(i);
            spacing2 = this.horizontal ? scaledSize.height : scaledSize.width;
            if (this.variableSpacing) {
                // A variable spacing is split half before and half after its page, with the first
                // page pulled back and the last pushed forward by half the gap, which centers
                // pages shorter than the view. Two pages of 800 in view 1000 with gap 10 start at
                // 100 and 1110, with content length 2010.
                offset += this.pageSpacings.get(i) / 2.0F;
                if (i == 0) {
                    offset -= (float)contentSize / 2.0F;
                } else if (i == this.pageCount - 1) {
                    offset += (float)contentSize / 2.0F;
                }

                this.pageOffsets.add(offset);
                offset += this.pageSpacings.get(i) / 2.0F + spacing2;
            } else {
                // Fixed spacing places each page one gap after the previous page's end.
                this.pageOffsets.add(offset);
                offset += spacing2 + (float)contentSize;
            }
        }

    }
}
