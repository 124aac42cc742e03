package app.backup

import android.content.Context
import com.tellalor.digitStorageAndroid.DeviceDatabase
import com.tellalor.digitStorageAndroid.PhotoBackupDatabase
import com.tellalor.digitStorageAndroid.ScanSessionDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Room databases on real SQLite, through the app's own DAOs and companions. */
@RunWith(RobolectricTestRunner::class)
class RoomDaoTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test, so these DAOs are fetched again after the
     * previous test's closeDatabases().
     */
    private val deviceDao = DeviceDatabase.versionLock.getInstance(context).deviceDao
    private val photoDao = PhotoBackupDatabase.Companion.getInstance(context).photoAssetDao()

    /**
     * Positional arguments. The leading 0 is the id, and the insert tests expect the returned row
     * id to be the stored deviceId.
     */
    private fun device(productId: String) =
        DeviceInfo(0, productId, "NAS", "http://dyn.example", null, false, null, false, null, null, false, "/手机相册", null, null)

    /**
     * Only the product id and the uri differ between rows; every other column is fixed.
     */
    private fun photo(productId: String, uri: String) =
        BackupItem(0, productId, "/DCIM", uri, "a.jpg", 10, "image/jpeg", "jpg", 1, 1, null, null, 1, 1, false, null, 0, null, null, null)

    @After
    fun close() = closeDatabases()

    @Test
    fun deviceInsertedIsFoundByProductId() = runBlocking(Dispatchers.IO) {
        val id = deviceDao.insert(device("P100"))
        // findById looks up by product id, not by the numeric deviceId, and an unknown product
        // gives null.
        val found = deviceDao.findById("P100")!!
        assertEquals(id.toInt(), found.deviceId)
        assertEquals("http://dyn.example", found.dynamicUrl)
        assertNull(deviceDao.findById("P404"))
    }

    @Test
    fun autoLoginAndPhotoBackupUpdatesReadBack() = runBlocking(Dispatchers.IO) {
        val id = deviceDao.insert(device("P200")).toInt()
        deviceDao.updateAutoLoginSettings(id, true, "admin", "c2VjcmV0")
        deviceDao.updatePhotoBackupAndLocation(id, true, "/备份", "/storage/emulated/0/DCIM")
        val saved = deviceDao.getById(id)!!
        assertTrue(saved.autoLogin && saved.photoBackup)
        assertEquals(listOf("admin", "c2VjcmV0", "/备份", "/storage/emulated/0/DCIM"),
            listOf(saved.username, saved.pwdHash, saved.backupLocation, saved.cameraLocation))
        // A null camera location overwrites the stored one instead of keeping it.
        deviceDao.updatePhotoBackupAndLocation(id, false, "/备份", null)
        assertNull(deviceDao.getById(id)!!.cameraLocation)
    }

    @Test
    fun photoRowsCountPerProductAndGoWithTheirDevice() = runBlocking(Dispatchers.IO) {
        val id = deviceDao.insert(device("P300")).toInt()
        photoDao.insertPhotoItem(photo("P300", "content://m/1"))
        photoDao.insertPhotoItem(photo("P300", "content://m/2"))
        // A row for another product, whose count must survive the removal below.
        photoDao.insertPhotoItem(photo("P301", "content://m/3"))
        assertEquals(2, photoDao.countByProductId("P300"))
        // The two steps RemoveDeviceCoroutine takes
        executeOnDatabase(photoDao.database, PhotoIdQuery(photoDao, "P300", 1))
        executeOnDatabase(deviceDao.database, DeviceDeleteQuery(deviceDao, id))
        assertEquals(listOf(0, 1), listOf(photoDao.countByProductId("P300"), photoDao.countByProductId("P301")))
        assertNull(deviceDao.findById("P300"))
    }

    @Test
    fun scanSessionIsStoredAndRead() = runBlocking(Dispatchers.IO) {
        val database = ScanSessionDatabase.Companion.getInstance(context)
        val id = database.scanSessionDao().insert(ScanSession("P400", "/DCIM/Camera", 1000L, 2000L))
        // Read back with raw SQL so the stored scanStatus shows, which the ScanSession call never
        // passes. getString returns the INTEGER times as text, "1000" and "2000".
        database.query("SELECT productid, scanDirectory, startTime, endTime, scanStatus FROM scan_sessions WHERE id = ?", arrayOf(id)).use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals(listOf("P400", "/DCIM/Camera", "1000", "2000", "IN_PROGRESS"), (0..4).map { cursor.getString(it) })
        }
    }
}
