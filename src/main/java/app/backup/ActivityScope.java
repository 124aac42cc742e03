package app.backup;

import android.database.Cursor;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.util.CursorUtil;

/**
 * Common base of a few sealed state classes (it declares no state), and the lifecycle scope and
 * Room cursor helpers these callers reach under this name, handed on to androidx.
 */
public abstract class ActivityScope {
    /** The coroutine scope tied to owner's lifecycle, cancelled when it is destroyed. */
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Same as lifecycleScope: androidx keeps one scope per lifecycle, so every name here returns
     * that scope.
     */
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** androidx always builds a lifecycle's scope as LifecycleCoroutineScopeImpl. */
    public static LifecycleCoroutineScopeImpl getScope(LifecycleOwner owner) {
        return (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Returns -1 when the cursor has no such column.
     */
    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    /**
     * Throws IllegalArgumentException when the column is absent instead of returning -1.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
