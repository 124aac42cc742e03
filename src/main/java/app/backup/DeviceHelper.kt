/*
 * Talks to a relay server for one device id over plain TCP sockets, and also builds small password
 * input views and a date-based server URL. Every socket exchange runs the same way: connect with
 * the stored configuration, write one packed and encoded parameter packet, read one reply, then
 * map the reply text to a result. The suspend entry points move onto Dispatchers.IO and hand the
 * work to block objects, which call back through the static wrappers in the companion. The
 * configuration must be stored with setServerConfig or configureServer before any socket call,
 * because connectSocket reads it.
 */
package app.backup

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.backup.ServerResponse.*
import com.tellalor.digitStorageAndroid.R
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备管理辅助类
 * 用于处理与服务器的套接字通信操作
 */
internal class DeviceHelper(@JvmField internal val appContext: Context) {
    
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * connectSocket and every entry point that uses it depend on an earlier setServerConfig call.
     */
    internal lateinit var serverConfig: ServerConfig
    
    /**
     * Starts the field with the visibility-off icon at the end slot and 8dp of padding. The touch
     * listener gets a FlagState created here, so each field keeps its own toggle state.
     */
    internal fun setupPasswordToggle(editText: EditText) {
        val flag = FlagState()
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext, R.drawable.ic_visibility_off), null)
        editText.compoundDrawablePadding = dpToPx(8)
        editText.setOnTouchListener(PasswordToggleListener(editText, flag, this, 0))
    }
    
    /**
     * Multiplies by screen density and rounds to the nearest pixel, for example 16dp at density
     * 2.75 gives 44px and 8dp at 1.5 gives 12px.
     */
    internal fun dpToPx(dp: Int): Int = (dp * appContext.resources.displayMetrics.density).roundToInt()
    
    internal fun setServerConfig(ip: String, port: Int, deviceType: String, connectTimeout: Int, responseTimeout: Int) {
        // 保存服务器配置
        serverConfig = ServerConfig(ip, port, deviceType, connectTimeout, responseTimeout)
    }

    /**
     * Passes every argument unchanged to setServerConfig, so both names store the same
     * configuration.
     */
    internal fun configureServer(host: String, port: Int, deviceType: String, connectTimeout: Int, responseTimeout: Int) =
        setServerConfig(host, port, deviceType, connectTimeout, responseTimeout)
    
    /**
     * Catch order matters: SocketTimeoutException is a subclass of IOException, so it must come
     * first to produce "TIMEOUT" and not "IO_ERROR".
     */
    internal suspend fun fetchHashStatus(deviceId: String): String {
        return try {
            withContext(Dispatchers.IO, SetHashBlock(this@DeviceHelper, deviceId, null))
        } catch (e: SocketTimeoutException) {
            "TIMEOUT"
        } catch (e: IOException) {
            "IO_ERROR"
        }
    }
    
    internal fun connectSocket(socket: Socket) {
        try {
            // The read timeout is set before connecting so it already applies to the single read
            // in readResponse.
            socket.soTimeout = serverConfig.soTimeout
            val address = InetSocketAddress(serverConfig.host, serverConfig.port)
            socket.connect(address, serverConfig.connectTimeout)
        } catch (e: SocketTimeoutException) {
            // Throws again as a SocketTimeoutException so that callers' timeout branches still
            // match it, and the message carries the configured connect timeout.
            throw SocketTimeoutException("Connection timeout after ${serverConfig.connectTimeout}ms")
        } catch (e: IOException) {
            throw IOException("Failed to connect to ${serverConfig.host}:${serverConfig.port}", e)
        }
    }
    
    
    /**
     * Any failure while packing or writing is caught and printed here and never reaches the
     * caller, so the caller only sees the outcome through what readResponse later returns.
     */
    internal fun sendStatus(socket: Socket, deviceId: String) {
        try {
            val params = arrayOf(Param("type", "status"), Param("product_id", deviceId), Param("client_type", "visitor"))
            val packet = ParamUtils.pack(*params)
            socket.getOutputStream().write(TextViewHelperBase.encode(packet))
            socket.getOutputStream().flush()
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
    
    /**
     * Takes what a single read call returns, at most 1024 bytes, decoded as UTF-8 and trimmed. End
     * of stream and any IOException, including a read timeout, both give an empty string, so a
     * slow reply shows up as an empty message and not as an exception.
     */
    internal fun readResponse(socket: Socket): String {
        return try {
            val buffer = ByteArray(1024)
            val len = socket.getInputStream().read(buffer)
            if (len != -1) String(buffer, 0, len, Charsets.UTF_8).trim() else ""
        } catch (e: IOException) {
            ""
        }
    }
    
    /**
     * Matching is exact and case-sensitive after trimming. "Right" and "Done" both give
     * DoneResponse, and an empty reply falls through to ErrorResponse with nothing after the
     * colon.
     */
    internal fun parseResponse(message: String): CheckResult {
        val response = message.trim()
        return when (response) {
            "Nohash" -> NoHashResponse
            "Needhash" -> NeedHashResponse
            "Right" -> DoneResponse
            "Done" -> DoneResponse
            else -> ErrorResponse("服务器返回未知响应: $response")
        }
    }
    
    internal fun sendQueryHash(socket: Socket, deviceId: String) {
        try {
            // Query, set, compare and modify requests all use type "sethash" and differ only in
            // query_type.
            val params = arrayOf(Param("type", "sethash"), Param("product_id", deviceId), Param("client_type", "visitor"), Param("query_type", "query"))
            val packet = ParamUtils.pack(*params)
            socket.getOutputStream().write(TextViewHelperBase.encode(packet))
            socket.getOutputStream().flush()
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
    
    internal fun sendSetPassword(socket: Socket, deviceId: String, password: String) {
        try {
            val params = arrayOf(
                Param("type", "sethash"),
                Param("product_id", deviceId),
                Param("client_type", "visitor"),
                Param("query_type", "set"),
                Param("password", md5Hex(password))
            )
            val packet = ParamUtils.pack(*params)
            socket.getOutputStream().write(TextViewHelperBase.encode(packet))
            socket.getOutputStream().flush()
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
    
    internal fun sendComparePassword(socket: Socket, deviceId: String, password: String) {
        try {
            val params = arrayOf(
                Param("type", "sethash"),
                Param("product_id", deviceId),
                Param("client_type", "visitor"),
                Param("query_type", "compare"),
                Param("password", md5Hex(password))
            )
            val packet = ParamUtils.pack(*params)
            socket.getOutputStream().write(TextViewHelperBase.encode(packet))
            socket.getOutputStream().flush()
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
    
    // My Menu's set and compare of the super password: true when the relay answers Done / Right.
    internal suspend fun setDevice(deviceId: String, password: String): Boolean = withContext(Dispatchers.IO) {
        // use closes the socket even when a step throws. Nothing here catches errors from
        // connectSocket, so connect failures reach the caller as exceptions. The result is true
        // only when the reply is exactly "Done" or "Right" after trimming.
        Socket().use { connectSocket(it); sendSetPassword(it, deviceId, password); parseResponse(readResponse(it)) == DoneResponse }
    }

    /**
     * Unlike fetchHashStatus, this catches nothing, so IO exceptions from the block reach the
     * caller.
     */
    internal suspend fun compareDevice(deviceId: String, password: String): Boolean =
        withContext(Dispatchers.IO, ConnectionCheckCoroutine(this, deviceId, password, null))

    internal suspend fun requestSetHash(deviceId: String, oldPassword: String, newPassword: String): Boolean {
        return withContext(Dispatchers.IO, SetHashRequestBlock(this@DeviceHelper, deviceId, oldPassword, newPassword, null))
    }
    
    internal fun sendChangeHash(socket: Socket, deviceId: String, oldPassword: String, newPassword: String) {
        try {
            val params = arrayOf(
                Param("type", "sethash"),
                Param("product_id", deviceId),
                Param("client_type", "visitor"),
                Param("query_type", "modify"),
                Param("oldhash", md5Hex(oldPassword)),
                Param("newhash", md5Hex(newPassword))
            )
            val packet = ParamUtils.pack(*params)
            socket.getOutputStream().write(TextViewHelperBase.encode(packet))
            socket.getOutputStream().flush()
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
        
    /**
     * Returns the container and its fields as a Param pair. The first field is always the password
     * field. Mode "set" adds a confirm field, so the array has two entries. Any other mode leaves
     * one entry.
     */
    internal fun createPasswordDialog(mode: String): Param<LinearLayout, Array<EditText>> {
        val layout = LinearLayout(appContext).apply {
            orientation = LinearLayout.VERTICAL
            // Only the left side gets padding (16dp); top, right and bottom stay at 0.
            setPadding(dpToPx(16), 0, 0, 0)
        }
        val etPassword = EditText(appContext).apply {
            hint = "请输入超级密码(至少6位)"
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
            maxLines = 1
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(48)
            )
        }
        layout.addView(etPassword)
        var etConfirm: EditText? = null
        if (mode == "set") {
            etConfirm = EditText(appContext).apply {
                hint = "请确认密码"
                inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                transformationMethod = PasswordTransformationMethod.getInstance()
                maxLines = 1
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(48)
                )
            }
            layout.addView(etConfirm)
        }
        // filterNotNull drops the unset confirm field, for example mode "compare" gives an array
        // of size 1.
        return Param(layout, arrayOf(etPassword, etConfirm).filterNotNull().toTypedArray())
    }

    companion object {
        @JvmField
        val keyBytes: ByteArray = "REPLACE_WITH_SECRET_KEY_32_BYTES".toByteArray(Charsets.UTF_8)
        @JvmField
        val ivBytes: ByteArray = "IV_PLACEHOLDER16".toByteArray(Charsets.UTF_8)
        @JvmField
        val sharedLock = SharedLock()

        // The Java coroutine bodies call the socket steps as statics, the helper first.
        @JvmStatic fun connectSocket(helper: DeviceHelper, socket: Socket) = helper.connectSocket(socket)
        @JvmStatic fun readResponse(helper: DeviceHelper, socket: Socket) = helper.readResponse(socket)
        @JvmStatic fun parseResponse(helper: DeviceHelper, message: String) = helper.parseResponse(message)
        @JvmStatic fun sendStatus(helper: DeviceHelper, socket: Socket, deviceId: String) = helper.sendStatus(socket, deviceId)
        @JvmStatic fun sendQueryHash(helper: DeviceHelper, socket: Socket, deviceId: String) = helper.sendQueryHash(socket, deviceId)
        @JvmStatic fun sendComparePassword(helper: DeviceHelper, socket: Socket, deviceId: String, password: String) =
            helper.sendComparePassword(socket, deviceId, password)
        @JvmStatic fun sendChangeHash(helper: DeviceHelper, socket: Socket, deviceId: String, oldPassword: String, newPassword: String) =
            helper.sendChangeHash(socket, deviceId, oldPassword, newPassword)
        @JvmStatic fun sendWakeup(helper: DeviceHelper, socket: Socket, deviceId: String, todone: Int) = helper.sendWakeup(socket, deviceId, todone)
        @JvmStatic fun sendIsLocal(helper: DeviceHelper, socket: Socket, deviceId: String) = helper.sendIsLocal(socket, deviceId)

        @JvmStatic
        fun md5Hex(input: String): String {
            return try {
                val digest = java.security.MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
                digest.joinToString("", transform = PathSegmentFormatter.getDigitsUpper())
            } catch (e: Exception) {
                ""
            }
        }
        
        // 以产品ID为密钥，对按日期(凌晨4点前算前一天)生成的消息做HmacSHA256，取其中一段作为子域名
        @JvmStatic
        fun buildServerUrl(productId: String): String {
            // The zone is fixed, so the result does not depend on the phone's own time zone.
            val now = LocalDateTime.now(ZoneId.of("Asia/Shanghai"))
            // Before 04:00 the previous day counts, for example 03:30 on the 15th uses the 14th,
            // while 04:00 on the 15th uses the 15th.
            val date = if (now.hour < 4) now.minusDays(1) else now
            val message = "samplevendor" + date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
            val mac = try {
                val key = SecretKeySpec(productId.toByteArray(Charsets.UTF_8), "HmacSHA256")
                val mac = Mac.getInstance("HmacSHA256").apply { init(key) }
                val digest = mac.doFinal(message.toByteArray(Charsets.UTF_8))
                digest.joinToString("", transform = PathSegmentFormatter.getDigitsLower())
            } catch (e: Exception) {
                ""
            }
            // Takes the 18 characters at indices 10 to 27 of the joined digest text as the host
            // label.
            val prefix = mac.substring(10, 28)
            return "https://$prefix.samplevendor.example:8433"
        }
    }

    // Callers ask an instance for the URL.
    internal fun buildServerUrl(productId: String): String = Companion.buildServerUrl(productId)
    
    @JvmName("fetchDeviceStatus")
    internal suspend fun fetchDeviceStatus(deviceId: String): String {
        return try {
            withContext(Dispatchers.IO, DeviceStatusBlock(this@DeviceHelper, deviceId, null))
        } catch (e: SocketTimeoutException) {
            "TIMEOUT"
        } catch (e: IOException) {
            "IO_ERROR"
        }
    }
    
    @JvmName("queryServerResponse")
    internal suspend fun queryServerResponse(deviceId: String): CheckResult {
        // Both failure types become ErrorResponse values, so callers only branch on the returned
        // CheckResult and never catch anything.
        return try {
            withContext(Dispatchers.IO, ResponseBlock(this@DeviceHelper, deviceId, null))
        } catch (e: SocketTimeoutException) {
            ErrorResponse("服务器响应超时")
        } catch (e: IOException) {
            ErrorResponse("网络通信异常: ${e.message}")
        }
    }
    
    /**
     * Any IOException, including a timeout, turns into false; other exceptions still reach the
     * caller.
     */
    internal suspend fun wakeUpDevice(deviceId: String, todone: Int): Boolean {
        return try {
            withContext(Dispatchers.IO, WakeupBlock(this@DeviceHelper, deviceId, todone, null))
        } catch (e: IOException) {
            false
        }
    }
    
    internal fun sendWakeup(socket: Socket, deviceId: String, todone: Int) {
        try {
            val params = arrayOf(
                Param("type", "wakeup"),
                Param("product_id", deviceId),
                Param("client_type", "visitor"),
                Param("todone", todone)
            )
            val packet = ParamUtils.pack(*params)
            socket.getOutputStream().write(TextViewHelperBase.encode(packet))
            socket.getOutputStream().flush()
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
    
    internal fun sendIsLocal(socket: Socket, deviceId: String) {
        try {
            // This request uses type "visitor", not "sethash", with query_type "islocal".
            val params = arrayOf(Param("type", "visitor"), Param("product_id", deviceId), Param("client_type", "visitor"), Param("query_type", "islocal"))
            val packet = ParamUtils.pack(*params)
            socket.getOutputStream().write(TextViewHelperBase.encode(packet))
            socket.getOutputStream().flush()
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
    
}
