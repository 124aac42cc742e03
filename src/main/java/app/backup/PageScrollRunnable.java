package app.backup;

import com.github.barteksc.pdfviewer.PDFView;
import com.tellalor.digitStorageAndroid.FilePreviewActivity;

/** Brings the PDF back to the page it showed before a zoom moved it. */
public final class PageScrollRunnable implements Runnable {
    public final int page;
    public final FilePreviewActivity activity;

    public PageScrollRunnable(int page, FilePreviewActivity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void run() {
        PDFView pdfView = this.activity.pdfView;
        // pdfView is read when the runnable runs, not when it was posted, and a null view skips
        // the jump.
        if (pdfView != null) {
            pdfView.jumpTo(this.page);
        }
    }
}
