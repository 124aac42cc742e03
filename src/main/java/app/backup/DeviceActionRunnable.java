package app.backup;

/**
 * Mode 0 clears the keep-screen-on flag on the owner; any other mode sets it.
 */
public final class DeviceActionRunnable implements Runnable {
    public final int mode;
    public final ProgressHost owner;

    public DeviceActionRunnable(ProgressHost h, int i) {
        this.mode = i;
        this.owner = h;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                ProgressHost h = this.owner;
                h.clearKeepScreenOn();
            }
            default -> {
                ProgressHost h = this.owner;
                h.keepScreenOn();
            }
        }
    }
}
