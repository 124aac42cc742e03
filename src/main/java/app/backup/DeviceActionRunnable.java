/*
 * Runs one screen action on a DownloadManager2: mode 0 clears the keep-screen-on state, and any
 * other mode turns it on.
 */
package app.backup;

public final class DeviceActionRunnable implements Runnable {
    /**
     * Read on each run, so the action is fixed when the runnable is built.
     */
    public final int mode;
    public final DownloadManager2 owner;

    public DeviceActionRunnable(DownloadManager2 h, int i) {
        this.mode = i;
        this.owner = h;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                DownloadManager2 h = this.owner;
                h.clearKeepScreenOn();
            }
            default -> {
                DownloadManager2 h = this.owner;
                h.keepScreenOn();
            }
        }
    }
}
