/*
 * Kotlin coroutine body that finds the WebView of the bridge's host activity and runs a script in
 * it built by AndroidBridge.buildDownloadResultScript. create copies the bridge, fullscreen flag
 * and two script arguments into a fresh instance bound to the given continuation, and invoke runs
 * that copy's invokeSuspend. The WebView comes from a reflective getWebView call on
 * MainContainerActivity, or otherwise from a search of the window's view tree. Every failure ends
 * quietly with Unit.
 */
package app.backup;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.tellalor.digitStorageAndroid.AndroidBridge;

import java.lang.reflect.Method;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class EvaluateScriptTask
extends SuspendLambda
implements Function2 {
    public final AndroidBridge bridge;
    public final boolean fullscreen;
    public final String scriptArgOne;
    public final String scriptArgTwo;

    public EvaluateScriptTask(AndroidBridge androidBridge, boolean bl, String string, String string2, Continuation continuation) {
        super(continuation);
        this.bridge = androidBridge;
        this.fullscreen = bl;
        this.scriptArgOne = string;
        this.scriptArgTwo = string2;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        String string = this.scriptArgOne;
        String string2 = this.scriptArgTwo;
        return new EvaluateScriptTask(this.bridge, this.fullscreen, string, string2, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument reaches create but is not used there; the result is whatever
        // invokeSuspend returns, which is always Unit.
        return ((EvaluateScriptTask)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Unit unit = Unit.INSTANCE;
        AndroidBridge androidBridge = this.bridge;
        // Rethrows if the resumed value is a failed Kotlin Result, before any work starts.
        ResultKt.throwOnFailure(object);
        try {
            Activity activity = androidBridge.findHostActivity();
            // With no host activity there is nowhere to run the script, so the task ends without
            // error.
            if (activity == null) {
                return unit;
            }
            WebView webView = null;
            try {
                if (activity.getClass().getSimpleName().equals("MainContainerActivity")) {
                    // getDeclaredMethod finds only methods declared on the activity's own class,
                    // not inherited ones; setAccessible lets a private getWebView be called.
                    Method getWebView = activity.getClass().getDeclaredMethod("getWebView");
                    getWebView.setAccessible(true);
                    Object result = getWebView.invoke(activity);
                    // A null or non-WebView result leaves webView null, and the view tree is not
                    // searched in that case, so the task ends at the null check below.
                    if (result instanceof WebView) {
                        webView = (WebView) result;
                    }
                } else {
                    try {
                        Window window = activity.getWindow();
                        View decorView = window != null ? window.getDecorView() : null;
                        if (decorView != null) {
                            webView = AndroidBridge.findWebView(decorView);
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception exception) {
                // Reflection failed: fall back to searching the view hierarchy
                try {
                    // Same decor-view search as the non-MainContainerActivity branch, reached when
                    // the reflective lookup throws, for example with NoSuchMethodException.
                    Window window = activity.getWindow();
                    View decorView = window != null ? window.getDecorView() : null;
                    if (decorView != null) {
                        webView = AndroidBridge.findWebView(decorView);
                    }
                } catch (Exception ignored) {
                }
            }
            if (webView == null) {
                return unit;
            }
            String script = AndroidBridge.buildDownloadResultScript(androidBridge, this.fullscreen, this.scriptArgOne, this.scriptArgTwo);
            // The null callback discards whatever value the script returns.
            webView.evaluateJavascript(script, null);
        }
        catch (Exception exception) {
        }
        return unit;
    }
}
