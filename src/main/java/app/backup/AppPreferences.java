/*
 * Opens the app's private SharedPreferences file "digit_storage_prefs" once, in the constructor,
 * and exposes it through the prefs field.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read or write the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("digit_storage_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }
}
