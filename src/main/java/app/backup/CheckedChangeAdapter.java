package app.backup;

import android.widget.CompoundButton;

import com.tellalor.digitStorageAndroid.SplashActivity;

/**
 * The splash screen's agreement box (kind 1): ticking it makes the continue button usable,
 * unticking it makes it unusable again.
 */
public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    public final SplashActivity activity;
    public final int kind;

    public CheckedChangeAdapter(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This runs synchronously on each change, so the button follows the box immediately.
        new SplashRunnable(isChecked, activity, activity).run();
    }
}
