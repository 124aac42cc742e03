package app.backup;

import com.tellalor.digitStorageAndroid.AboutActivity;

/**
 * The About dialogs' follow-up pages, opened in the browser once the dialog has closed (posted by
 * UpdateRetryListener): 0 the product site (features), 1 the privacy policy, 2 the user agreement.
 */
public final class ActivityRunnable implements Runnable {
    public final AboutActivity activity;
    public final int page;

    public ActivityRunnable(AboutActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        // Each case breaks, so one run opens exactly one page.
        switch (page) {
            case 0:
                activity.openUrlInBrowser("https://www.vendor.example/");
                break;
            case 1:
                activity.openUrlInBrowser("https://www.vendor.example/privacy.html");
                break;
            // Any page other than 0 or 1, negative ones included, opens the user agreement.
            default:
                activity.openUrlInBrowser("https://www.vendor.example/useragreement.html");
        }
    }
}
