package app.backup;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * launch {} as Java sees it, handed on to kotlinx.coroutines.
 */
public class CoroutineLauncher {
    protected CoroutineLauncher() {
    }

    /**
     * defaults is Kotlin's default-argument mask: bit 1 uses an empty context instead of
     * context, bit 2 the default start (the only start these callers use).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Bit 2 is not read, so the start is always DEFAULT. For example, defaults 3 launches in
        // the scope's own context.
        CoroutineContext used = (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, used, CoroutineStart.DEFAULT, block);
    }
}
