/*
 * Logs a device's stored account in and reads user fields from the JWT it receives. startPurchase
 * launches purchase in the context's lifecycle scope. purchase runs autoLogin, which loads the
 * device row and decrypts the stored password, then calls login. After that it reads the folder
 * and name fields from the token through extractUserField, which depends on decodeJwtPayload. All
 * instances share one OkHttpClient held in the companion.
 */
package app.backup

import android.content.Context
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tellalor.digitStorageAndroid.R
import java.util.concurrent.TimeUnit
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import com.tellalor.digitStorageAndroid.DeviceDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject

class TokenHelper(
    @JvmField val context: Context
) {
    companion object {
        @JvmField
        val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(300, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    /**
     * 解码JWT的payload部分（体）
     * @param jwt JWT字符串
     * @return 解码后的payload JSON字符串
     */
    fun decodeJwtPayload(jwt: String?): String? {
        if (jwt == null) return null
        return try {
            // A JWT is header.payload.signature, so any other part count gives null; for example,
            // "a.b" has only two parts.
            val parts = jwt.split(".")
            if (parts.size != 3) return null
            var payload = parts[1]
            // These replacements map the base64url alphabet to standard Base64 before decoding.
            payload = payload.replace("-", "+")
            payload = payload.replace("_", "/")
            // Padding restores a length divisible by 4: a payload of length 10 leaves remainder 2
            // and gets two equals signs; remainder 1 gets none, and decoding it then fails into
            // the catch.
            val padLength = payload.length % 4
            if (padLength == 2) payload += "=="
            else if (padLength == 3) payload += "="
            val decodedBytes = Base64.decode(payload, Base64.DEFAULT)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            context.getString(R.string.log_jwt_payload_decode_failed)
            // Any decoding failure gives null, so callers fall back to their defaults.
            null
        }
    }

    /**
     * 启动购买流程
     * @param productId 产品
     * @param callback 回调函数
     */
    fun startPurchase(productId: String, callback: PurchaseCallback?) {
        // The context must be a LifecycleOwner such as an activity; the launched login is
        // cancelled with its lifecycle, and any other context throws at once.
        when (context) {
            is LifecycleOwner -> {
                context.lifecycleScope.launch {
                    purchase(productId, callback)
                }
            }
            else -> throw IllegalArgumentException("Context must be a LifecycleOwner")
        }
    }

    /**
     * 从JWT的payload中提取指定字段的值
     * @param jwt JWT字符串
     * @param field 要提取的字段名
     * @param defaultValue 当JWT为空、解析失败或字段无效时返回的默认值
     * @return 提取到的值或默认值
     */
    fun extractUserField(jwt: String?, field: String?, defaultValue: String?): String? {
        if (jwt == null) return defaultValue
        var value = defaultValue
        try {
            val payloadJson = decodeJwtPayload(jwt)
            // An undecodable payload skips parsing and keeps the default.
            val payloadObj = if (payloadJson != null) JSONObject(payloadJson) else null
            if (payloadObj != null) {
                // Only fields inside the user object are read; optString yields an empty string
                // for a missing key, and that keeps the default.
                val userObj = payloadObj.optJSONObject("user")
                if (userObj != null) {
                    val tempValue = userObj.optString(field).trim()
                    // Placeholder values are rejected after trimming; for example, " null " trims
                    // to "null" and keeps the default.
                    val invalidValues = listOf("", " ", "/", ".", "./", "../", "null", "NULL", "Null")
                    if (tempValue.isNotEmpty() && tempValue !in invalidValues) {
                        value = tempValue
                    }
                }
            }
        } catch (e: Exception) {
            // A malformed payload JSON ends here with the default still in place.
            try {
                context.getString(R.string.log_jwt_payload_json_parse_failed)
            } catch (e: Exception) {
                // ignore
            }
        }
        return value
    }

    /**
     * Posts the credentials to <baseUrl>/api/login (LoginRequest); the token is the response body.
     */
    suspend fun login(baseUrl: String, username: String, password: String): LoginResult =
        withContext<LoginResult>(Dispatchers.IO, LoginRequest(this, null, baseUrl, username, password))

    /**
     * The auto-login of a device: its stored account logs in, and the photo and file folders the
     * token names are stored on the device. The callback hears whether it worked; the result (null
     * on failure) carries the token and the account fields.
     */
    suspend fun purchase(productId: String, callback: PurchaseCallback?): AutoLoginResult? {
        // Any exception from autoLogin becomes null, so the callback then hears false.
        val result = try {
            autoLogin(productId)
        } catch (e: Exception) {
            null
        }
        callback?.onResult(result != null)
        return result
    }

    private suspend fun autoLogin(productId: String): AutoLoginResult? {
        // An unknown product id ends with null before any network call.
        val device = DeviceDatabase.versionLock.getInstance(context).deviceDao.findById(productId) ?: return null
        val username = device.username
        val stored = device.pwdHash
        // Auto-login needs the flag switched on and both a username and a stored password.
        if (!device.autoLogin || username.isNullOrEmpty() || stored.isNullOrEmpty()) return null
        // The same base URL as the settings screen: the LAN address when known
        val baseUrl = device.localUrl?.takeIf { it.isNotEmpty() }?.let { "http://$it:8082" }
            ?: device.dynamicUrl?.takeIf { it.isNotEmpty() } ?: return null
        val login = login(baseUrl, username, decryptPassword(stored))
        val token = login.token
        // A failed login or a missing token gives null, so no folders are read or stored.
        if (!login.success || token == null) return null
        // Folders in the token override the device's stored locations; if neither is present, the
        // empty string is used.
        val photoFolder = extractUserField(token, "photoFolderName", device.backupLocation) ?: ""
        val fileFolder = extractUserField(token, "fileFolderName", device.fileLocation) ?: ""
        PhotoBackupUpdater(productId, photoFolder, fileFolder)
        // The device name falls back to the stored one, while uncPath and remoteRoot stay null
        // when the token lacks them.
        return AutoLoginResult(
            token, baseUrl, extractUserField(token, "deviceName", device.deviceName),
            extractUserField(token, "uncPath", null), extractUserField(token, "remoteRoot", null),
            photoFolder, fileFolder,
        )
    }

    // Base64 of IV (16 bytes) and AES/CBC ciphertext, as AutoLoginActivity stores it
    private fun decryptPassword(stored: String): String {
        // The first 16 bytes are the IV and the rest is ciphertext; for example, 48 decoded bytes
        // give 32 bytes of ciphertext.
        val data = java.util.Base64.getDecoder().decode(stored)
        // SHA-256 turns the key bytes into 32 bytes, so the cipher uses AES-256.
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(CryptoKeys.key(context)), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(data, 0, 16))
        // doFinal strips the PKCS5 padding; a wrong key usually fails here, and purchase then
        // reports false.
        return String(cipher.doFinal(data, 16, data.size - 16), Charsets.UTF_8)
    }
}
