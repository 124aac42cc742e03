package app.backup;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The callers' form of kotlinx.coroutines.BuildersKt: launch as compiled with default arguments
 * (bit 1 of mask: default context; the start is always the default), withContext, and the
 * bindings' view lookup. Each hands on to the real function.
 */
public final class BuildersKt {
    private BuildersKt() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // Only bit 1 is read. For example, mask 3 gives EmptyCoroutineContext, and mask 0 uses
        // context as passed.
        CoroutineContext ctx = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        // The start is always DEFAULT, so a lazy or undispatched start cannot be requested through
        // here.
        return kotlinx.coroutines.BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block);
    }

    public static Object withContext(CoroutineContext context, Function2 block, Continuation completion) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, completion);
    }

    public static View findView(View rootView, int id) {
        return ViewLookup.findChildViewById(rootView, id);
    }
}
