package com.tellalor.digitStorageAndroid;

import app.backup.AboutClickListener;
import app.backup.AboutDialogClickListener;
import app.backup.AlertDialogBuilder;
import app.backup.ConfirmClickListener;
import app.backup.DeviceDao;
import app.backup.UpdateInfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalor.digitStorageAndroid.databinding.ActivityAboutBinding;

/**
 * The About screen (activity_about): back, features, update check, help and feedback, privacy
 * policy and user agreement, each row going to AboutClickListener with its number (0 to 5).
 */
public final class AboutActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    public ActivityAboutBinding binding;

    // The update service: checks the update server and opens the store page
    public DeviceDao appUpdateService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        appUpdateService = new DeviceDao(this);

        // Without a version name the layout's plain label stays
        try {
            // Flags 0 means only the basic package fields are read. A package-not-found error is
            // caught below.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                binding.tvVersion.setText("版本 " + versionName);
            }
        } catch (Exception e) {
            // The failure is dropped, and the version label keeps its layout text.
            e.getMessage();
        }

        // The number chooses the row's action in AboutClickListener, so these numbers must stay in
        // step with its cases.
        binding.btnBack.setOnClickListener(new AboutClickListener(this, 0));
        binding.itemFeatures.setOnClickListener(new AboutClickListener(this, 1));
        binding.itemCheckUpdate.setOnClickListener(new AboutClickListener(this, 2));
        binding.itemHelpFeedback.setOnClickListener(new AboutClickListener(this, 3));
        binding.itemPrivacyPolicy.setOnClickListener(new AboutClickListener(this, 4));
        binding.itemUserAgreement.setOnClickListener(new AboutClickListener(this, 5));
    }

    /** Opens url in a browser; without one, a toast says so. */
    public final void openUrlInBrowser(String url) {
        try {
            // Only ActivityNotFoundException is handled here; any other failure propagates to the
            // caller.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到可用的浏览器应用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A newer version was found: its notes, "update now" opens the store page
     * (AboutDialogClickListener 0), "later" closes and warns when the update is required
     * (ConfirmClickListener 0). A forced update cannot be cancelled by tapping outside.
     */
    public static void showUpdateDialog(AboutActivity activity, UpdateInfo update) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertHomeLevel);
        builder.params.title = "发现新版本 v" + update.getLatestVersion();
        builder.params.message = update.getReleaseNotes();
        builder.params.positiveText = "立即更新";
        builder.params.positiveListener = new AboutDialogClickListener(activity, 0);
        builder.params.negativeText = "稍后更新";
        // The listener gets the update so it can warn when "later" is chosen for a required
        // update.
        builder.params.negativeListener = new ConfirmClickListener(update, activity, 0);
        // For a forced update, neither back nor an outside tap closes the dialog; only its buttons
        // do.
        builder.params.cancelable = !update.getForceUpdate();
        builder.show();
    }
}
