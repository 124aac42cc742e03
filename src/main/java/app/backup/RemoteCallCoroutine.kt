package app.backup

import java.io.IOException

/**
 * 协调器：处理网络请求
 */
suspend fun MyMenuFragment.remoteCallCoroutine(macAddress: String, port: Int) {
    try {
        // A false result shows nothing; only IOException is swallowed, so other exceptions reach
        // the caller.
        val success = deviceHelper.wakeUpDevice(macAddress, port)
        if (success) {
            showWakeupDialog()
        }
    } catch (e: IOException) {
        // 网络异常时忽略
    }
}
