/*
 * Coroutine body that opens FileBackupManagerActivity for a list of files on one device. create
 * rebuilds the lambda with the same fragment, list and device info for a new continuation. invoke
 * runs that copy's invokeSuspend once with Unit, which starts the activity in a single step.
 */
package app.backup;

import android.content.Intent;

import com.tellalor.digitStorageAndroid.FileBackupManagerActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class FileBackupLauncher extends SuspendLambda implements Function2 {

    public final DownloadFragment activity;

    public final List files;

    public final DeviceInfo deviceInfo;

    public FileBackupLauncher(DownloadFragment fragment, ArrayList list, DeviceInfo deviceInfo, Continuation continuation) {
        super(continuation);
        this.activity = fragment;
        this.files = list;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new FileBackupLauncher(activity, (ArrayList) files, deviceInfo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FileBackupLauncher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, so no activity starts then.
        ResultKt.throwOnFailure(result);
        DownloadFragment fragment = this.activity;
        Intent intent = new Intent(fragment.requireContext(), FileBackupManagerActivity.class);
        // The extra needs an ArrayList of Parcelable, so the list is copied; the started activity
        // finds these three values only under these exact keys.
        intent.putParcelableArrayListExtra("extra_files", new ArrayList<>(files));
        intent.putExtra("product_id", deviceInfo.productId);
        intent.putExtra("device_name", deviceInfo.deviceName);
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
