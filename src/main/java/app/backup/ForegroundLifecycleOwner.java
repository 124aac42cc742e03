package app.backup;

import android.os.Handler;

// 单例，跟踪整个应用的生命周期，并向外部提供一个应用级别的 LifecycleOwner。
public final class ForegroundLifecycleOwner implements LifecycleOwner{
    /**
     * One instance per process; the counters below add up Activity events from the whole app.
     */
    public static final ForegroundLifecycleOwner instance = new ForegroundLifecycleOwner();

    // 已启动的 Activity 数量
    public int startedCount;

    // 已 Resume 的 Activity 数量（0 -> 1 表示应用真正“Resume”）
    public int resumedCount;

    // 用于调度延迟暂停任务
    public Handler handler;

    // 尚未发出过 ON_RESUME
    public boolean firstResume = true;

    public boolean firstStart = true;

    public final androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(this);

    // 延迟执行的暂停任务
    public final DelayedRunnable delayedPause = new DelayedRunnable(15, this);

    // 拦截 Activity 的生命周期事件
    public final ActivityCallbackDispatcherKt dispatcher = new ActivityCallbackDispatcherKt(this, false);

    /**
     * 任意 Activity Resume 时会调用
     */
    public final void onActivityResumed() {
        // Resume 计数 +1
        resumedCount++;

        // Only the step from 0 to 1 resumed Activities matters; more Activities resuming while one
        // is already resumed change just the count.
        if (resumedCount == 1) { // 第一个 Activity resumed
            if (firstResume) {
                // 首次 resume ON_RESUME
                registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                firstResume = false;           // 标记已经发过 ON_RESUME
            } else {
                // 已发过 ON_RESUME，取消尚未执行的暂停任务
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    @Override
    public final androidx.lifecycle.LifecycleRegistry getLifecycle() {
        return registry;
    }

}
