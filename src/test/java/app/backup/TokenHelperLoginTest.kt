package app.backup

import com.tellalor.digitStorageAndroid.DeviceDatabase
import device.DeviceServerStandIn
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J10: the device login and the auto-login from stored (AES) credentials, against the device stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokenHelperLoginTest {
    private val context = RuntimeEnvironment.getApplication()
    private val helper = TokenHelper(context)

    @After
    fun closeDatabase() {
        DeviceDatabase.instance?.close(); DeviceDatabase.instance = null
    }

    @Test
    fun loginGivesTheTokenOnlyForTheRightPassword() = runBlocking {
        DeviceServerStandIn(0).use { server ->
            server.addAccount("admin", "secret", mapOf("photoFolderName" to "相册"))
            val ok = helper.login(server.baseUrl(), "admin", "secret")
            assertTrue(ok.success)
            assertEquals("相册", helper.extractUserField(ok.token, "photoFolderName", null))
            val refused = helper.login(server.baseUrl(), "admin", "wrong")
            assertFalse(refused.success)
            assertNull(refused.token)
        }
    }

    @Test
    fun autoLoginDecryptsTheStoredPasswordAndStoresTheFolders() = runBlocking(Dispatchers.IO) {
        DeviceServerStandIn(0).use { server ->
            server.addAccount("admin", "secret", mapOf("photoFolderName" to "/相册备份", "fileFolderName" to "/文件"))
            val dao = DeviceDatabase.versionLock.getInstance(context).deviceDao
            val id = dao.insert(DeviceInfo(0, "P1", "NAS", server.baseUrl(), null, false, null, false, null, null, false, "/手机相册", null, null)).toInt()
            dao.updateAutoLoginSettings(id, true, "admin", encrypt("secret"))
            var heard: Boolean? = null
            val result = helper.purchase("P1") { heard = it }
            assertEquals(true, heard)
            assertEquals(server.baseUrl(), result!!.serverUrl)
            val saved = dao.getById(id)!!
            assertEquals(listOf("/相册备份", "/文件"), listOf(saved.backupLocation, saved.fileLocation))
            dao.updateAutoLoginSettings(id, true, "admin", encrypt("wrong"))
            assertNull(helper.purchase("P1", null))
        }
    }

    // As AutoLoginActivity stores it: Base64 of a random IV and the AES/CBC ciphertext
    private fun encrypt(password: String): String {
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(CryptoKeys.key), "AES"), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(password.toByteArray()))
    }
}
