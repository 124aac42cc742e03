package app.backup

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchBlock

/**
 * withContext for a coroutine body written in Java (a SuspendLambda that is a Function2 of scope
 * and continuation): Kotlin takes it as the suspend block it is compiled as.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> withContext(context: CoroutineContext, block: kotlin.Function2<CoroutineScope, Continuation<T>, Any?>): T =
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> T)

/** launch for such a body, taken the same way. */
@Suppress("UNCHECKED_CAST")
fun CoroutineScope.launch(context: CoroutineContext, block: kotlin.Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
    launchBlock(context, block = block as suspend CoroutineScope.() -> Unit)
