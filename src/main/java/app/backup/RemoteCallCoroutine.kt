package app.backup

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 协调器：处理网络请求
 */
suspend fun MyMenuFragment.remoteCallCoroutine(productId: String, todone: Int) {
    try {
        // A false result shows nothing; only IOException is swallowed, so other exceptions reach
        // the caller.
        val success = deviceHelper.wakeUpDevice(productId, todone)
        if (success) {
            showWakeupDialog()
        }
    } catch (e: IOException) {
        // 网络异常时忽略
    }
}

/**
 * The wake/sleep call as a coroutine block the device dialog launches from Java: (fragment,
 * product id, todone: 1 wake, 2 sleep, completion).
 */
class RemoteCallCoroutine(
    private val fragment: MyMenuFragment,
    private val productId: String,
    private val todone: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.remoteCallCoroutine(productId, todone)
}
