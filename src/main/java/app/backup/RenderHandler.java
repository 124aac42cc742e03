/*
 * Messages are processed one at a time on this handler's Looper thread: postRenderTask queues a
 * RenderTask, and handleMessage renders it through renderBitmap. Results and errors go back to
 * pdfView's thread with view.post. pdfView, matrix, pageRect and roundedRect must all be set
 * before the first message arrives, because renderBitmap reuses them on every call.
 */
package app.backup;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * A {@link Handler} that renders page tiles for incoming {@link RenderTask}
 * messages and posts the results to its {@link PDFView}.
 */
public final class RenderHandler extends Handler {

    public RenderHandler(Looper looper) {
        super(looper);
    }

    public PDFView pdfView;

    public RectF pageRect;
    /**
     * These scratch objects are reused by every render without copying; this works because
     * messages run one at a time on the Looper thread.
     */
    public Matrix matrix;
    public Rect roundedRect;
    public boolean postResults;

    public final void postRenderTask(final int page, final float width, final float height, final RectF bounds,
                           boolean alignBottom, final int tileLevel, final boolean annotationRendering) {
        final RenderTask task = new RenderTask();

        task.page = page;
        task.width = width;
        task.height = height;
        task.bounds = bounds;
        task.enabled = alignBottom;
        task.level = tileLevel;
        // Without alpha the tile uses RGB_565, which takes half the memory of ARGB_8888 but has no
        // transparency.
        task.useAlpha = false;
        task.annotations = annotationRendering;
        sendMessage(obtainMessage(1, task));
    }

    public final TileKey renderBitmap(RenderTask task) throws PdfRenderException {

        PdfPageLayout mPDFPages = pdfView.g;
        final int originalUserPage = mPDFPages.getOriginalPage(task.page);

        if (originalUserPage >= 0) {
            // Open the page once; remember whether opening succeeded
            synchronized (PdfPageLayout.lock) {
                if (mPDFPages.openedPages.indexOfKey(originalUserPage) < 0) {
                    try {
                        mPDFPages.renderer.openPage(mPDFPages.document, originalUserPage);
                        mPDFPages.openedPages.put(originalUserPage, true);
                    } catch (Exception e) {
                        mPDFPages.openedPages.put(originalUserPage, false);
                        throw new PdfRenderException(e);
                    }
                }
            }
        }

        final int w = Math.round(task.width);
        final int h = Math.round(task.height);

        // Sizes that round to 0, such as a width of 0.4, would make createBitmap throw, so those
        // tiles are skipped; a negative original page also returns null because get falls back to
        // false.
        if (w == 0 || h == 0 || !mPDFPages.openedPages.get(mPDFPages.getOriginalPage(task.page), false)) {
            return null;
        }

        Bitmap render;
        try {
            render = Bitmap.createBitmap(w, h, task.useAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (IllegalArgumentException e) {
            // createBitmap's IllegalArgumentException drops the tile silently instead of reporting
            // an error.
            return null;
        }
        RectF pageRect = task.bounds;
        Matrix matrix = this.matrix;
        matrix.reset();
        // bounds is the tile's share of the page as fractions. For bounds (0.5, 0, 1, 0.5) and a
        // 256x256 tile, translating by (-128, 0) and scaling by 2 maps (0, 0, 256, 256) to (-256,
        // 0, 256, 512): the page is drawn at 512x512 and shifted left by 256, so the bitmap holds
        // its top-right quarter.
        float currX = -pageRect.left * w;
        float currY = -pageRect.top * h;
        matrix.postTranslate(currX, currY);
        float currScaleX = 1f / pageRect.width();
        float currScaleY = 1f / pageRect.height();
        matrix.postScale(currScaleX, currScaleY);
        pageRect = this.pageRect;
        pageRect.set(0, 0, w, h);
        matrix.mapRect(pageRect);
        pageRect.round(roundedRect);
        mPDFPages.renderer.renderPageBitmap(mPDFPages.document, render, mPDFPages.getOriginalPage(task.page),
                roundedRect.left, roundedRect.top, roundedRect.width(), roundedRect.height(), task.annotations);
        return new TileKey(task.page, render, task.bounds, task.enabled, task.level);
    }

    @Override
    public final void handleMessage(final Message message) {
        final View view = pdfView;
        final RenderTask task = (RenderTask) message.obj;
        try {
            final TileKey tile = renderBitmap(task);
            if (tile != null) {
                // Without postResults nobody takes the bitmap, so it is recycled at once to free
                // its memory.
                if (postResults) {
                    view.post(new ActionRunnable(this, 11,tile));
                } else {
                    tile.bitmap.recycle();
                }
            }
        } catch (PdfRenderException e) {
            // The failure is sent to pdfView's thread rather than thrown, so the handler thread
            // keeps running.
            view.post(new ActionRunnable(this, 12,e));
        }

    }
}
