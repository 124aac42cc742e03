/*
 * Runs one of four activity actions, chosen by step, when invoked. Step 0 launches UpdateCheckTask
 * in the activity's lifecycle scope, which cancels it when that lifecycle is destroyed. Steps 1
 * and 2 post ActivityRunnable 0 and 1 to the main thread after 100 ms, and every other step posts
 * runnable 2 the same way.
 */
package app.backup;

import androidx.lifecycle.LifecycleOwnerKt;

import android.os.Handler;
import android.os.Looper;

import com.tellalor.digitStorageAndroid.AboutActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UpdateRetryListener extends Lambda<Object> implements BackInvokedAction {
    public final int step;
    public final AboutActivity activity;

    public UpdateRetryListener(AboutActivity aboutActivity, int step) {
        super(0);
        this.step = step;
        this.activity = aboutActivity;
    }

    @Override
    public final Object getValue() {
        switch (this.step) {
            case 0:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckTask(this.activity, null));
                break;
            case 1:
                // Each call creates a new main-looper Handler, and the posted runnable keeps a
                // reference to the activity until it runs.
                new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this.activity, 0), 100L);
                break;
            case 2:
                new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this.activity, 1), 100L);
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this.activity, 2), 100L);
                break;
        }
        return Unit.INSTANCE;
    }
}
