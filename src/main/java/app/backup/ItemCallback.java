/*
 * Two-argument callback that adds an asset id to the activity's selectedIds or removes it,
 * according to the checked flag, and then refreshes the selection UI.
 */
package app.backup;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 照片条目勾选状态变化时更新已选集合并刷新界面
 */
public final class ItemCallback extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final PhotoBackupManagerActivity activity;

    public ItemCallback(PhotoBackupManagerActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object id, Object checked) {
        // The arguments arrive untyped. The id must be a Number and the flag a Boolean, or the
        // casts throw ClassCastException, and a null flag throws NullPointerException when
        // unboxed.
        long assetId = ((Number) id).longValue();
        boolean isChecked = ((Boolean) checked).booleanValue();
        PhotoBackupManagerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            activity.selectedIds.add(assetId);
        } else {
            activity.selectedIds.remove(assetId);
        }
        int flagNone = PhotoBackupManagerActivity.FLAG_NONE;
        // The UI is refreshed after every change, whether the item was checked or unchecked.
        activity.updateSelectionUi();
        return Unit.INSTANCE;
    }
}
