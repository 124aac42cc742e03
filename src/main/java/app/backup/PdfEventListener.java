package app.backup;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.tellalor.digitStorageAndroid.FilePreviewActivity;

/**
 * Listeners of a PDF preview (kind 3, owner the preview screen): once loaded, loading ends and the
 * page count shows; each page change updates "page / pages"; an error shows the error panel.
 */
public final class PdfEventListener implements OnLoadCompleteListener, OnPageChangeListener, OnErrorListener {
    public final int kind;
    public final Object owner;

    public PdfEventListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void loadComplete(int nbPages) {
        // owner must be a FilePreviewActivity; any other owner throws here.
        FilePreviewActivity activity = (FilePreviewActivity) this.owner;
        activity.hideLoading();
        activity.pageCountRow.setVisibility(View.VISIBLE);
        activity.pageCount.setText(String.valueOf(nbPages));
        // pageIndicator may be null, and the page count above is set either way.
        if (activity.pageIndicator != null) {
            // savedPage is zero-based, hence the +1: page 0 of 12 shows "1 / 12".
            activity.pageIndicator.setText((activity.savedPage + 1) + " / " + nbPages);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        FilePreviewActivity activity = (FilePreviewActivity) this.owner;
        // This is kept in savedPage, which loadComplete reads for its indicator.
        activity.savedPage = page;
        if (activity.pageIndicator != null) {
            activity.pageIndicator.setText((page + 1) + " / " + pageCount);
        }
    }

    @Override
    public void onError(Throwable t) {
        ((FilePreviewActivity) this.owner).showError("PDF加载失败: " + t.getMessage());
    }
}
