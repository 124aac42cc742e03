/*
 * Static helpers that read parcelables through the platform's class-typed overloads, so each
 * result is checked against the requested class, and that cast and register back-invocation
 * callbacks. The values read are a file list extra, a bundle's nested intent, the standard stream
 * extra as one URI or as a list, and a preview type from a parcel.
 */
package app.backup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.tellalor.digitStorageAndroid.DownloadItem;
import com.tellalor.digitStorageAndroid.FilePreviewType;

import java.util.ArrayList;

public abstract class IntentExtrasCompat {
    public static OnBackInvokedCallback asBackCallback(Object back) {
        // Unchecked cast: an object that is not a callback throws ClassCastException here.
        return (OnBackInvokedCallback) back;
    }

    public static ArrayList getDownloadItems(Intent intent) {
        return intent.getParcelableArrayListExtra("extra_files", DownloadItem.class);
    }

    public static Object getIntentParcelable(Bundle bundle) {
        return bundle.getParcelable("intent", Intent.class);
    }

    public static Object getStreamUri(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
    }

    public static ArrayList getStreamUris(Intent intent) {
        return intent.getParcelableArrayListExtra("android.intent.extra.STREAM", Uri.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback bk) {
        // Registers at priority 1000000; the dispatcher offers a back event to higher-priority
        // callbacks before lower ones.
        dispatcher.registerOnBackInvokedCallback(1000000, bk);
    }

    public static Object readFilePreviewType(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, FilePreviewType.class);
    }
}
