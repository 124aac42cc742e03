package app.backup

import android.content.Context
import android.os.Looper
import com.tellalor.digitStorageAndroid.DeviceDatabase
import com.tellalor.digitStorageAndroid.PhotoBackupDatabase
import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.ScanSessionDatabase
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import relay.RelayStandIn

/** Runs the main looper until get gives a value (work on Dispatchers.IO and Room lands meanwhile). */
fun <T : Any> waitFor(what: String, get: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

fun waitUntil(what: String, check: () -> Boolean) {
    waitFor(what) { check().takeIf { it } }
}

/** A password as AutoLoginActivity stores it in deviceinfo: Base64 of IV and AES/CBC ciphertext. */
fun storedPassword(password: String): String {
    val iv = ByteArray(16) { it.toByte() }
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(CryptoKeys.key(RuntimeEnvironment.getApplication())), "AES"), IvParameterSpec(iv))
    return Base64.getEncoder().encodeToString(iv + cipher.doFinal(password.toByteArray()))
}

/** The databases are app-wide singletons, and their files outlive a test: both go after each test. */
fun closeDatabases() {
    DeviceDatabase.instance?.close(); DeviceDatabase.instance = null
    PhotoBackupDatabase.instance?.close(); PhotoBackupDatabase.instance = null
    ScanSessionDatabase.instance?.close(); ScanSessionDatabase.instance = null
    val app = RuntimeEnvironment.getApplication()
    listOf("device_database", "photo_backup_database", "scan_session_database").forEach { app.deleteDatabase(it) }
}

/**
 * A job test's surroundings: the relay stand-in on the app's port and, when agreed, the user agreement
 * stored (the start then goes straight to the main screen); afterwards the relay closes and the
 * databases go.
 */
class AppRule(private val agreed: Boolean = true) : ExternalResource() {
    lateinit var relay: RelayStandIn

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        relay = RelayStandIn(app.resources.getInteger(R.integer.server_port))
        if (agreed) app.getSharedPreferences("digit_storage_prefs", Context.MODE_PRIVATE).edit().putBoolean("user_agreed", true).commit()
    }

    override fun after() {
        relay.close()
        closeDatabases()
    }
}
