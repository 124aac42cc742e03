/*
 * Packs many small deferred actions into one Runnable. The constructor stores an action index and
 * a target object, and run switches on the index, casts the target to the type that case expects
 * and performs one step on it. The steps include recreating an activity with a lifecycle watcher,
 * flushing layout requests, finishing an activity, loading an EmojiCompat font into a metadata
 * repository, restoring page state, filling in a no-media-found screen, sending pause and stop
 * lifecycle events, and settling a side sheet. Any index without its own case falls to the default
 * branch, and a target of the wrong type fails with ClassCastException when run.
 */
package app.backup;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.tellalor.digitStorageAndroid.FileImportActivity;
import com.tellalor.digitStorageAndroid.PhotoScanActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoScanBinding;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedRunnable implements Runnable {
    /**
     * Chooses the switch branch in run and fixes which type target must have.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on, so it must match the type that kind expects.
     */
    public final Object target;

    public DelayedRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Each branch returns straight after its step, so exactly one action runs per call.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone, so no recreate is started for a screen that
                // is closing.
                if (!activity.isFinishing()) {
                    int i = Build.VERSION.SDK_INT;
                    // From API 28 on, the platform recreate is used directly and none of the
                    // reflected members are touched.
                    if (i >= 28) {
                        Class cls = RecreateHelper.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class cls2 = RecreateHelper.activityThreadClass;
                    // API 26 and 27 need the relaunch request made through reflection
                    boolean z = i == 26 || i == 27;
                    Method method = RecreateHelper.requestRelaunchActivityMethod;
                    int i2 = 0;
                    // Falls back to a plain recreate when API 26 or 27 lacks the reflected
                    // relaunch method, or when neither reflected stop method was found.
                    if (!z || method != null) {
                        if (RecreateHelper.performStopMethod != null || RecreateHelper.performStopLegacyMethod != null) {
                            try {
                                // The activity token and main-thread object are read by
                                // reflection; if either is null there is nothing to relaunch
                                // through, so a plain recreate is used.
                                Object obj = RecreateHelper.tokenField.get(activity);
                                if (obj == null) {
                                    activity.recreate();
                                    return;
                                }
                                Object obj2 = RecreateHelper.mainThreadField.get(activity);
                                if (obj2 == null) {
                                    activity.recreate();
                                    return;
                                }
                                Application application = activity.getApplication();
                                // The watcher is registered before the relaunch is requested, so
                                // lifecycle callbacks caused by the relaunch reach it.
                                ActivityWatcher activityWatcher = new ActivityWatcher(activity);
                                application.registerActivityLifecycleCallbacks(activityWatcher);
                                Handler handler = RecreateHelper.mainHandler;
                                // The first posted action carries the watcher and the token;
                                // because it goes through the main handler, it runs after the
                                // current message finishes.
                                handler.post(new ActionRunnable(activityWatcher, obj, 1, false));
                                if (z) {
                                    i2 = 1;
                                }
                                try {
                                    if (i2 != 0) {
                                        // Asks the main-thread object to relaunch the activity by
                                        // token, with the remaining arguments fixed to null, 0 and
                                        // false.
                                        method.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } catch (Throwable th) {
                                    // The cleanup action with the application and watcher is
                                    // posted on failure as well as on success, so it is queued
                                    // whichever way the relaunch call ends.
                                    handler.post(new ActionRunnable(application, activityWatcher, 2, false));
                                    throw th;
                                }
                                handler.post(new ActionRunnable(application, activityWatcher, 2, false));
                                return;
                            } catch (Throwable unused) {
                                activity.recreate();
                                return;
                            }
                        } else {
                            activity.recreate();
                            return;
                        }
                    } else {
                        activity.recreate();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ObserverHolder observerHolder = (ObserverHolder) this.target;
                RequestState requestState = observerHolder.state;
                // The flag on the shared request state is cleared before layouts are run, so
                // requests are no longer ignored when runLayoutsIfNeeded checks them.
                requestState.ignoreLayoutRequests = false;
                requestState.runLayoutsIfNeeded();
                return;
            case 2:
                // The target is a CacheValue whose value must hold the DispatchQueue whose pending
                // items are dispatched.
                DispatchQueue.dispatchPending((DispatchQueue) ((CacheValue) this.target).value);
                return;
            case 3:
                ((CarouselLayoutManager) this.target).e0();
                return;
            case 4:
                ((ExpandableDelegate) this.target).setExpanded(true);
                return;
            case 5:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 6:
                PendingTask pendingTask = (PendingTask) this.target;
                // Runs the stored runnable at most once: the field is cleared only after run
                // returns, so if run throws, the runnable stays set.
                Runnable runnable = pendingTask.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    pendingTask.pendingRunnable = null;
                    return;
                }
                return;
            case 7:
                ActionHandler.process((ActionHandler) this.target);
                return;
            case 8:
                FurBabyListAdapter furBabyListAdapter = (FurBabyListAdapter) this.target;
                Intrinsics.checkNotNullParameter(furBabyListAdapter, "this$0");
                furBabyListAdapter.refresh();
                return;
            case 9:
                DownloadTracker downloadTracker = (DownloadTracker) this.target;
                Intrinsics.checkNotNullParameter(downloadTracker, "this$0");
                // Looks up the tracked download by its id through the lazily obtained
                // DownloadManager; a null cursor skips the whole block.
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadTracker.downloadId);
                Cursor cursor = ((DownloadManager) downloadTracker.downloadManager.getValue()).query(query);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("status");
                            // getColumnIndex returns -1 when the status column is absent, and the
                            // check keeps getInt from reading that index.
                            if (columnIndex >= 0) {
                                cursor.getInt(columnIndex);
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            // closeFinally closes the cursor on both paths; on the failure path it
                            // is given the original throwable, so a close error does not replace
                            // it.
                            CloseableKt.closeFinally(cursor, th);
                        }
                    }
                    CloseableKt.closeFinally(cursor, null);
                }
                return;
            case 10:
                DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) this.target;
                // The icon's checked state and popupShown are both taken from one reading of
                // isPopupShowing, so they cannot disagree.
                boolean popupShowing = dropdownIconDelegate.autoCompleteView.isPopupShowing();
                dropdownIconDelegate.setIconChecked(popupShowing);
                dropdownIconDelegate.popupShown = popupShowing;
                return;
            case 11:
                int i3 = FileImportActivity.DEFAULT_FLAG;
                FileImportActivity fileImportActivity = (FileImportActivity) this.target;
                Intrinsics.checkNotNullParameter(fileImportActivity, "this$0");
                // Finishing only when not already finishing keeps a repeated post from calling
                // finish twice.
                if (!fileImportActivity.isFinishing()) {
                    fileImportActivity.finish();
                }
                return;
            case 12:
                FontRequestWorker fontRequestWorker = (FontRequestWorker) this.target;
                // If no loader callback is registered, the branch returns before any font is
                // fetched.
                synchronized (fontRequestWorker.lock) {
                    if (fontRequestWorker.loaderCallback == null) {
                        return;
                    }
                }
                Throwable th2;
                try {
                    FontEntry fontEntry = fontRequestWorker.fetchFonts();
                    int i5 = fontEntry.resultCode;
                    if (i5 == 2) {
                        synchronized (fontRequestWorker.lock) {
                        }
                    }
                    // Only result code 0 continues; any other code, including 2, throws and is
                    // handled by the failure path below, which reports it through onFailed.
                    if (i5 != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + i5 + ")");
                    }
                    ResourceContext metadataRepo;
                    try {
                        int traceFlag = TraceConfig.flag;
                        // Each TraceSection.begin is matched by an end on both the success and the
                        // error path, including the nested repository section.
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        DateParcelUtil dateParcelUtil = fontRequestWorker.fontProviderHelper;
                        Context context = fontRequestWorker.context;
                        dateParcelUtil.getClass();
                        // Builds a Typeface from the single fetched entry and memory-maps the font
                        // file at the entry's URI; if either comes back null the load fails.
                        Typeface createFromFonts = TypefaceFactory.impl.createFromFonts(context, new FontEntry[]{fontEntry}, 0);
                        MappedByteBuffer mapFile = AppUtils.mapFile(fontRequestWorker.context, fontEntry.uri);
                        if (mapFile == null || createFromFonts == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create");
                            // The repository pairs the typeface with the metadata read from the
                            // mapped font buffer.
                            metadataRepo = new ResourceContext(createFromFonts, CommonUtils.readMetadata(mapFile));
                        } catch (Throwable th4) {
                            int traceFlag2 = TraceConfig.flag;
                            TraceSection.end();
                            throw th4;
                        }
                        TraceSection.end();
                    } catch (Throwable th5) {
                        int traceFlag3 = TraceConfig.flag;
                        TraceSection.end();
                        throw th5;
                    }
                    TraceSection.end();
                    synchronized (fontRequestWorker.lock) {
                        // The callback is read again under the lock, because it may have been
                        // cleared while the font was loading; finish runs on both the success and
                        // the failure path.
                        BundleUtil bundleUtil = fontRequestWorker.loaderCallback;
                        if (bundleUtil != null) {
                            bundleUtil.onLoaded(metadataRepo);
                        }
                    }
                    fontRequestWorker.finish();
                    return;
                } catch (Throwable th3) {
                    // Whatever failed, whether fetching, a bad result code or building the
                    // repository, is handed to onFailed below.
                    th2 = th3;
                }
                synchronized (fontRequestWorker.lock) {
                    BundleUtil bundleUtil2 = fontRequestWorker.loaderCallback;
                    if (bundleUtil2 != null) {
                        bundleUtil2.onFailed(th2);
                    }
                }
                fontRequestWorker.finish();
                return;
            case 13:
                PageFragment pageFragment = (PageFragment) this.target;
                ChildHost childHost = pageFragment.childHost;
                Bundle bundle = pageFragment.savedState;
                // The saved bundle is cleared after it is restored, so the same state is applied
                // only once.
                childHost.stateStore.restoreState(bundle);
                pageFragment.savedState = null;
                return;
            case 14:
                int i6 = PhotoScanActivity.DEFAULT_FLAG;
                PhotoScanActivity photoScanActivity = (PhotoScanActivity) this.target;
                Intrinsics.checkNotNullParameter(photoScanActivity, "this$0");
                // Each binding access checks the lateinit field again and throws
                // UninitializedPropertyAccessException if the view was never bound.
                ActivityPhotoScanBinding activityPhotoScanBinding = photoScanActivity.binding;
                if (activityPhotoScanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Moves the screen from the scanning layout to the completion layout, with an info
                // icon, the no-media title and message, no stats button and a back-to-settings
                // label on the finish button.
                activityPhotoScanBinding.scanningLayout.setVisibility(View.GONE);
                ActivityPhotoScanBinding activityPhotoScanBinding2 = photoScanActivity.binding;
                if (activityPhotoScanBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPhotoScanBinding2.completeLayout.setVisibility(View.VISIBLE);
                ActivityPhotoScanBinding activityPhotoScanBinding3 = photoScanActivity.binding;
                if (activityPhotoScanBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPhotoScanBinding3.statusIcon.setImageResource(R.drawable.ic_info);
                ActivityPhotoScanBinding activityPhotoScanBinding4 = photoScanActivity.binding;
                if (activityPhotoScanBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPhotoScanBinding4.completeTitleText.setText(photoScanActivity.getString(R.string.no_media_found_title));
                ActivityPhotoScanBinding activityPhotoScanBinding5 = photoScanActivity.binding;
                if (activityPhotoScanBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPhotoScanBinding5.completeMessageText.setText(photoScanActivity.getString(R.string.no_media_found_message));
                ActivityPhotoScanBinding activityPhotoScanBinding6 = photoScanActivity.binding;
                if (activityPhotoScanBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPhotoScanBinding6.viewStatsButton.setVisibility(View.GONE);
                ActivityPhotoScanBinding activityPhotoScanBinding7 = photoScanActivity.binding;
                if (activityPhotoScanBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityPhotoScanBinding7.finishButton.setText(photoScanActivity.getString(R.string.button_back_to_settings));
                return;
            case 15:
                ForegroundLifecycleOwner foregroundLifecycleOwner = (ForegroundLifecycleOwner) this.target;
                Intrinsics.checkNotNullParameter(foregroundLifecycleOwner, "this$0");
                // For example, resumedCount 0 and startedCount 0 send ON_PAUSE and then ON_STOP,
                // while resumedCount 0 and startedCount 1 send only ON_PAUSE.
                if (foregroundLifecycleOwner.resumedCount == 0) {
                    foregroundLifecycleOwner.pausedFirst = true;
                    foregroundLifecycleOwner.registry.d(LifecycleEvent.ON_PAUSE);
                }
                // ON_STOP is sent only once a pause has been recorded, so a stop never comes
                // before its pause.
                if (foregroundLifecycleOwner.startedCount == 0 && foregroundLifecycleOwner.pausedFirst) {
                    foregroundLifecycleOwner.registry.d(LifecycleEvent.ON_STOP);
                    foregroundLifecycleOwner.stoppedFirst = true;
                    return;
                }
                return;
            case 16:
                ((RadialViewGroupBase) this.target).setupChildren();
                return;
            case 17:
                SideSheetTask sideSheetTask = (SideSheetTask) this.target;
                // The posted flag is cleared first, so settleTo can post this task again.
                sideSheetTask.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetTask.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper still reports settling, the same target state is scheduled
                // again; otherwise the target state is passed to x only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sideSheetTask.settleTo(sideSheetTask.targetState);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(sideSheetTask.targetState);
                    return;
                } else {
                    return;
                }
            // Catches index 18 and every other index not listed above.
            default:
                ((TextInputLayout) this.target).d.requestLayout();
                return;
        }
    }
}
