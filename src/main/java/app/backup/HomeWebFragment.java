/*
 * Shows the device's web page in a WebView placed inside this fragment's layout. When hosted by
 * MainContainerActivity, onViewCreated takes the activity's WebView and DeviceDao; otherwise it
 * builds its own. It then moves the WebView into the container and launches a DeviceStatusChecker
 * coroutine in the fragment's lifecycle scope. loadDeviceUrl chooses which address to load. Each
 * dialog helper tries DialogUtils first and falls back to AlertDialogBuilder if that call throws.
 * onDestroyView detaches the WebView again.
 */
package app.backup;

import androidx.lifecycle.LifecycleOwnerKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tellalor.digitStorageAndroid.DeviceDatabase;
import com.tellalor.digitStorageAndroid.MainContainerActivity;
import com.tellalor.digitStorageAndroid.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 首页WebView Fragment
 */
public final class HomeWebFragment extends BaseFragment {

    public WebView webView;
    public DeviceDao deviceDao;

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Under the main container activity, the WebView belongs to the activity and outlives this
     * fragment's view, so it is moved into this view rather than created here.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // 获取DAO实例
        FragmentActivity activity = getActivity();
        // Outside MainContainerActivity the fragment takes its DAO from the DeviceDatabase
        // singleton and gets a new, empty WebView for each view.
        if (activity instanceof MainContainerActivity) {
            // 从Activity获取webView和deviceDao
            deviceDao = ((MainContainerActivity) activity).deviceDao;
            webView = ((MainContainerActivity) activity).getWebView();
        } else {
            deviceDao = DeviceDatabase.versionLock.getInstance(requireContext()).getDeviceDao();
            webView = new WebView(requireContext());
        }

        // 将WebView添加到FrameLayout中
        ViewParent parent = webView.getParent();
        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one, so the WebView is first removed from any previous container.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        FrameLayout webViewContainer = view.findViewById(R.id.webViewContainer);
        webViewContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 加载数据
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceStatusChecker(this, null));
    }

    public static final void loadDeviceUrl(HomeWebFragment homeWebFragment, DeviceInfo deviceInfo) {
        String url;
        if (deviceInfo.localUrl != null && deviceInfo.localUrl.length() != 0) {
            url = "http://" + deviceInfo.localUrl + ":8082";
        } else {
            url = deviceInfo.dynamicUrl;
            if (url.length() <= 0) {
                homeWebFragment.showError("设备URL无效，请检查设备配置");
                return;
            }
        }
        
        // Exceptions thrown by loadUrl are reported through showError instead of propagating to
        // the caller.
        try {
            homeWebFragment.webView.loadUrl(url);
        } catch (Exception e) {
            homeWebFragment.showError("加载URL失败: " + e.getLocalizedMessage());
        }
    }

    /**
     * Any exception from getString or DialogUtils switches to a plain AlertDialogBuilder dialog
     * with a single confirm button and no click action.
     */
    public static final void showMessageDialog(HomeWebFragment homeWebFragment, String title, String message) {
        try {
            Context context = homeWebFragment.requireContext();
            String confirm = homeWebFragment.getString(R.string.confirm);
            DialogUtils.showInfoDialog(0, 0, 2024, null, null, context, message, title, null, confirm, null, false);
        } catch (Exception err) {
            AlertDialogBuilder builder = new AlertDialogBuilder(homeWebFragment.requireContext(), R.style.AlertHomeLevel);
            DialogParams params = builder.params;
            params.title = title;
            params.message = message;
            builder.setPositiveButton("确定", null);
            builder.show();
        }
    }

    /**
     * In the fallback dialog, GuideAction 0 is bound to the positive 前往快速指引 button and GuideAction
     * 1 to the negative one. The primary path passes the same two actions to DialogUtils.
     */
    public static final void showNoCloudGuide(HomeWebFragment homeWebFragment) {
        try {
            Context context = homeWebFragment.requireContext();
            String message = homeWebFragment.getString(R.string.noSelected_message);
            String title = homeWebFragment.getString(R.string.noSelected);
            DialogUtils.showInfoDialog(R.color.colorPrimary, R.color.colorPrimary, 8,
                    new GuideAction(homeWebFragment, 0), new GuideAction(homeWebFragment, 1), context, message,
                    title, null, "前往快速指引", "了解，返回添加云盘", true);
        } catch (Exception err) {
            AlertDialogBuilder builder = new AlertDialogBuilder(homeWebFragment.requireContext(), R.style.AlertHomeLevel);
            DialogParams params = builder.params;
            params.title = "云盘未选定";
            params.message = "尚未添加云盘。点击下面的[快速开始指引]学习如何操作。";
            builder.setPositiveButton("前往快速指引", new GuideAction(homeWebFragment, 0));
            builder.setNegativeButton("知道了", new GuideAction(homeWebFragment, 1));
            builder.show();
        }
    }

    /**
     * Uses the same two-step pattern as showMessageDialog, with the title fixed to 错误.
     */
    public final void showError(String message) {
        try {
            Context context = requireContext();
            String confirm = getString(R.string.confirm);
            DialogUtils.showInfoDialog(0, 0, 2024, null, null, context, message, "错误", null, confirm, null, false);
        } catch (Exception err) {
            AlertDialogBuilder builder = new AlertDialogBuilder(requireContext(), R.style.AlertHomeLevel);
            DialogParams params = builder.params;
            params.title = "错误";
            params.message = message;
            builder.setPositiveButton("确定", null);
            builder.show();
        }
    }

    /**
     * Errors from the WebView are swallowed, so a failed load leaves the current page showing
     * without any notice.
     */
    public final void loadUrl(String url) {
        try {
            webView.loadUrl(url);
        } catch (Exception ignored) {
        }
    }

    /**
     * A missing browser is reported with a long toast; any other failure to start the activity
     * gets a short one.
     */
    public final void openBrowser() {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/"));
            startActivity(it);
        } catch (android.content.ActivityNotFoundException err) {
            err.getMessage();
            Toast.makeText(requireContext(), "未找到可用的浏览器应用", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.getMessage();
            Toast.makeText(requireContext(), "无法打开网页", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removing the WebView from this view's container lets the next onViewCreated add it to a
        // new container without hitting the one-parent error.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
    }
}
