package app.backup

import com.tellalor.digitStorageAndroid.SecurityActivity
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * 协程：密码上传
 */
internal class PasswordUploadCoroutine(
    private val activity: SecurityActivity,
    private val deviceId: String,
    private val oldPassword: String,
    private val newPassword: String
) {
    
    /**
     * Yields requestSetHash's result when the call completes; a timeout, refused connection or any
     * other Exception yields false instead of propagating, so callers see failures as a plain
     * false.
     */
    internal suspend fun upload(): Boolean {
        return try {
            activity.deviceHelper.requestSetHash(deviceId, oldPassword, newPassword)
        } catch (e: SocketTimeoutException) {
            e.message
            false
        } catch (e: ConnectException) {
            e.message
            false
        } catch (e: Exception) {
            // This broad clause must stay last, or the specific network clauses above it could
            // never match.
            e.message
            false
        }
    }
}
