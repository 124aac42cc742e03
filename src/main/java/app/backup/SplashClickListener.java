package app.backup;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.MainContainerActivity;
import com.tellalor.digitStorageAndroid.SplashActivity;

/**
 * The splash screen's taps, by kind: 0 continue, 1 the user agreement, 2 the privacy policy.
 * Continue needs the agreement ticked; it then records user_agreed in the app's preferences and
 * opens the main screen for good.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SplashActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Without the tick, a toast is shown and nothing is stored or opened.
                if (!activity.binding.cbAgree.isChecked()) {
                    Toast.makeText(activity, "请先阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
                    return;
                }
                // apply writes in the background; the flag is set before the main screen opens.
                activity.preferences.prefs.edit().putBoolean("user_agreed", true).apply();
                activity.startActivity(new Intent(activity, MainContainerActivity.class));
                // Finished so that back from the main screen does not return to the splash.
                activity.finish();
                return;
            case 1:
                activity.openUrl("https://www.vendor.example/useragreement.html");
                return;
            // Any kind other than 0 and 1 opens the privacy policy.
            default:
                activity.openUrl("https://www.vendor.example/privacy.html");
        }
    }
}
