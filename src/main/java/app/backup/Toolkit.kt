package app.backup

import android.os.CancellationSignal
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers

/**
 * Helpers the DAO classes call: running DAO work off the main thread (as Room's
 * CoroutinesRoom.execute does) and OkHttp's header checks.
 */
object Toolkit {

    // Runs a read on Room's query executor; cancelling the caller cancels the signal
    @JvmStatic
    suspend fun executeQuery(database: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): Any? =
        execute(database, database.queryExecutor, signal, callable)

    // Runs a write on Room's transaction executor
    @JvmStatic
    suspend fun executeWrite(database: RoomDatabase, callable: Callable<*>): Any? =
        execute(database, database.transactionExecutor, CancellationSignal(), callable)

    private suspend fun execute(database: RoomDatabase, executor: Executor, signal: CancellationSignal, callable: Callable<*>): Any? {
        // Inside a transaction on this thread the work runs in place, on the transaction's connection
        if (database.isOpenInternal && database.inTransaction()) {
            // The callable is called directly, so its exception reaches the caller unchanged and
            // cancellation is not observed.
            return callable.call()
        }
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { signal.cancel() }
            // A thrown exception resumes the caller as a failure rather than being lost on the
            // executor thread. Cancelling only cancels the signal; work that has already started
            // still runs.
            executor.execute { continuation.resumeWith(runCatching { callable.call() }) }
        }
    }

    // Header name and value checks of OkHttp (Headers.of rejects what a request may not carry)
    @JvmStatic
    fun checkHeaderName(name: String) {
        // Only the name is checked, because an empty value is always allowed. An invalid name
        // makes OkHttp throw IllegalArgumentException.
        Headers.headersOf(name, "")
    }

    @JvmStatic
    fun checkHeaderValue(value: String, name: String) {
        // The value is checked under the given name, and the built Headers is discarded.
        Headers.headersOf(name, value)
    }
}

// Runs a DAO statement callable on the database off the main thread
suspend fun executeOnDatabase(database: RoomDatabase, callable: Callable<*>): Any? =
    Toolkit.executeWrite(database, callable)
