package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.SplashActivity;

/**
 * Shows the splash screen's continue button as usable only while the agreement is ticked:
 * enabled in the primary colour, or disabled and faded to half.
 */
public final class SplashRunnable implements Runnable {
    public final boolean agreed;
    public final SplashActivity activity;
    public final Context context;

    public SplashRunnable(boolean agreed, SplashActivity activity, Context context) {
        this.agreed = agreed;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        Button button = activity.binding.btnContinue;
        int primary = ContextCompat.getColor(context, R.color.primary);
        // Disabled as well as faded, so a tap cannot get through while the box is unticked.
        button.setEnabled(agreed);
        // Alpha 0x80 is 128 of 255, about half opacity; the tint replaces the background colour in
        // both states.
        button.setBackgroundTintList(ColorStateList.valueOf(agreed ? primary : ColorUtils.setAlphaComponent(primary, 0x80)));
    }
}
