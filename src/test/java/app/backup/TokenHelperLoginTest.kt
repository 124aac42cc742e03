package app.backup

import com.tellalor.digitStorageAndroid.DeviceDatabase
import device.DeviceServerStandIn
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
        closeDatabases()
    }

    @Test
    fun loginGivesTheTokenOnlyForTheRightPassword() = runBlocking {
        // Port 0 leaves the choice of a free port to the system, so the address is always read
        // back through baseUrl().
        DeviceServerStandIn(0).use { server ->
            server.addAccount("admin", "secret", mapOf("photoFolderName" to "相册"))
            val ok = helper.login(server.baseUrl(), "admin", "secret")
            assertTrue(ok.success)
            // The token carries the account's extra fields, so photoFolderName comes back out of
            // it.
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
            // pwdHash holds the storedPassword form, not the plain text, and the auto-login has to
            // turn it back into "secret".
            dao.updateAutoLoginSettings(id, true, "admin", storedPassword("secret"))
            var heard: Boolean? = null
            // The callback hears true on success; the second call below passes no callback at all.
            val result = helper.purchase("P1") { heard = it }
            assertEquals(true, heard)
            assertEquals(server.baseUrl(), result!!.serverUrl)
            val saved = dao.getById(id)!!
            // A successful auto-login writes the account's folder names into backupLocation and
            // fileLocation.
            assertEquals(listOf("/相册备份", "/文件"), listOf(saved.backupLocation, saved.fileLocation))
            dao.updateAutoLoginSettings(id, true, "admin", storedPassword("wrong"))
            // A stored password that the server refuses gives null.
            assertNull(helper.purchase("P1", null))
        }
    }

}
