/*
 * Gates entry on a stored agreement flag. If "user_agreed" is true in AppPreferences, it goes
 * straight to MainContainerActivity and closes itself. Otherwise it registers a back-press
 * handler, posts a runnable on the continue button, and attaches listeners to the agreement
 * checkbox, the continue button and both document links. openUrl opens a link in an external app
 * and shows a toast when it cannot.
 */
package com.tellalor.digitStorageAndroid;

import app.backup.AppPreferences;
import app.backup.BackPressHandler;
import app.backup.CheckedChangeAdapter;
import app.backup.SplashClickListener;
import app.backup.SplashRunnable;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalor.digitStorageAndroid.databinding.ActivitySplashBinding;

/**
 * 启动页Activity
 * 首次启动需同意用户协议后才能继续。
 */
public final class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG;
    public ActivitySplashBinding binding;
    public AppPreferences preferences;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * ActivityNotFoundException is caught before the general Exception, so a device without a
     * handler for the URI gets the long toast and any other failure gets the short one.
     */
    public final void openUrl(String urlString) {
        try {

            Uri uri = Uri.parse(urlString);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // NEW_TASK lets the viewer start in its own task rather than in this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        } catch (ActivityNotFoundException e) {

            e.getMessage();

            Toast.makeText(SplashActivity.this, "未找到可用的浏览器应用", Toast.LENGTH_LONG).show();

        } catch (Exception localException) {

            localException.getMessage();

            Toast.makeText(SplashActivity.this, "无法打开网页", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        preferences = new AppPreferences(this);
        // 检查用户是否已经同意
        boolean hasAgreed = preferences.prefs.getBoolean("user_agreed", false);

        if (hasAgreed) {


            // 如果已经同意，直接跳转到主界面
            Intent intent = new Intent(SplashActivity.this, MainContainerActivity.class);
            startActivity(intent);
            // finish and return skip all the agreement setup below and remove this screen from the
            // back stack.
            finish();
            return;
        }

        // Tied to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 3));

        // post defers the runnable until the main thread processes it after onCreate returns, once
        // the button is attached to the window.
        binding.btnContinue.post(new SplashRunnable(false, this, this));

        // 复选框状态变化监听
        binding.cbAgree.setOnCheckedChangeListener(new CheckedChangeAdapter(this, 1));

        // 继续按钮点击
        binding.btnContinue.setOnClickListener(new SplashClickListener(this, 0));

        // 用户协议链接点击
        binding.tvUserAgreement.setOnClickListener(new SplashClickListener(this, 1));

        // 隐私政策链接点击
        binding.tvPrivacyPolicy.setOnClickListener(new SplashClickListener(this, 2));
    }
}
