package app.backup

import android.content.Context
import java.security.SecureRandom
import java.util.Base64

/**
 * Key material of the auto-login credentials: its SHA-256 is the AES key that encrypts the stored
 * password (AutoLoginActivity) and decrypts it for the login (TokenHelper). Each install makes its
 * own at random on first use and keeps it in the app's private preferences.
 */
object CryptoKeys {
    @JvmStatic
    @Synchronized
    fun key(context: Context): ByteArray {
        val prefs = context.getSharedPreferences("auto_login_key", Context.MODE_PRIVATE)
        prefs.getString("key", null)?.let { return Base64.getDecoder().decode(it) }
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        prefs.edit().putString("key", Base64.getEncoder().encodeToString(key)).commit()
        return key
    }
}
