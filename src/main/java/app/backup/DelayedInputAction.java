/*
 * Runnable that applies a captured boolean to one of several targets, picked by kind. Kinds 0 and
 * 1 set a toggle's active state, kind 2 stops an inactivity timeout or restarts it, and any other
 * kind (the View constructor uses 3) asks for the soft keyboard on a view. Target and flag are
 * fixed at construction, so the action can be posted and run later with the values captured then.
 */
package app.backup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

public final class DelayedInputAction implements Runnable {
    public final boolean flag;
    public final int kind;
    public final Object target;

    public DelayedInputAction(Object adapter, boolean flag, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.flag = flag;
    }

    public DelayedInputAction(View view) {
        this.kind = 3;
        this.target = view;
        this.flag = false;
    }

    @Override
    public final void run() {
        View view;
        switch (this.kind) {
            case 0:
                ((ToggleOwner) this.target).toggle.setActive(this.flag);
                return;
            case 1:
                ((ToggleClient) this.target).toggle.setActive(this.flag);
                return;
            case 2:
                // The handler is cleared first so at most one timeout stays pending. It is
                // reposted for 300000 ms (5 minutes) only while active. A timer that is not
                // running only has its active flag updated.
                InactivityTimer holder = (InactivityTimer) ((ValueHolder) this.target).value;
                holder.active = this.flag;
                if (holder.running) {
                    holder.handler.removeCallbacksAndMessages(null);
                    if (holder.active) {
                        holder.handler.postDelayed(holder.timeoutTask, 300000L);
                        return;
                    }
                    return;
                }
                return;
            default:
                view = (View) this.target;
                SoftInputController controller = null;
                // With flag false the controller lookup is skipped and the keyboard is requested
                // straight from InputMethodManager.
                if (this.flag) {
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    // Below API 30 the context chain is unwrapped until an Activity is found, and
                    // its window backs the controller. A chain with no Activity, or a null window,
                    // leaves the controller null.
                    if (Build.VERSION.SDK_INT < 30) {
                        Context context = view.getContext();
                        while (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new SoftInputController(window, view);
                                }
                                break;
                            } else {
                                context = ((ContextWrapper) context).getBaseContext();
                            }
                        }
                    } else {
                        controller = ViewApi30.getInsetsController(view);
                    }
                    if (controller != null) {
                        controller.impl.showIme();
                        return;
                    }
                }
                // Reached when flag is false or no controller could be obtained.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
        }
    }
}
