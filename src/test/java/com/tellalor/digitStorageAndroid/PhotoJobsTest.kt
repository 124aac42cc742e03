package com.tellalor.digitStorageAndroid

import app.backup.AppRule
import app.backup.waitFor
import app.backup.storedPassword
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.backup.BackupItem
import app.backup.DeviceInfo
import app.backup.TokenHelper
import device.DeviceServerStandIn
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import media.MediaIndex
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J10-J13: auto-login setup, photo backup switch and folder, album scan, photo backup, from their screens. */
@RunWith(RobolectricTestRunner::class)
class PhotoJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val devices get() = DeviceDatabase.versionLock.getInstance(app).deviceDao
    private val photos get() = PhotoBackupDatabase.Companion.getInstance(app).photoAssetDao()
    @get:Rule val rule = AppRule()
    private val relay get() = rule.relay
    private lateinit var server: DeviceServerStandIn

    @Before
    fun start() {
        // Started on DEFAULT_PORT rather than a free port, unlike the login test.
        server = DeviceServerStandIn(DeviceServerStandIn.DEFAULT_PORT)
        // Uploads land under remoteRoot plus photoFolderName, as the c.mov check expects.
        server.addAccount("admin", "secret", mapOf("remoteRoot" to "/硬盘sda1", "photoFolderName" to "/相册备份"))
        // Registered under the MediaStore authority so media queries and uris in these tests
        // resolve through MediaIndex.
        Robolectric.setupContentProvider(MediaIndex::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun stop() {
        // Closed after every test so the fixed port is free for the next one.
        server.close()
    }

    // Lets the main looper run until the condition holds (coroutines on Dispatchers.IO, Room)
    private fun await(what: String, condition: () -> Boolean) {
        // Ten seconds of wall time. Each round runs 50 ms of looper time, then sleeps 20 ms so IO
        // threads can post back.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            // Fails with IllegalStateException that names what was awaited.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    // A device the relay knows on this machine (the main screen's islocal sets its localurl; url is its dynamicurl)
    private fun addDevice(productId: String, url: String = "https://unresolved.example", status: String = "OK") = runBlocking {
        // The relay's status sets how the main screen treats the device; "DORMANT" keeps backup
        // management disabled.
        relay.addDevice(productId, status, "127.0.0.1")
        devices.insert(DeviceInfo(0, productId, "NAS", url, null, false, status, false, null, null, false, "/手机相册", null, null)).toInt()
    }

    /**
     * Fails the test if the row no longer exists.
     */
    private fun device(id: Int) = runBlocking { devices.getById(id)!! }

    private fun clickDialog(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Runs what the click posts before the test continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Auto-login on for the device at spinner position 1 (0 is the prompt), as admin, then save
    private fun fillAutoLogin(screen: AutoLoginActivity, id: Int, password: String) {
        screen.binding.switchAutoLogin.isChecked = true
        screen.binding.spinnerDevices.setSelection(1)
        // The spinner selection reaches selectedDeviceId asynchronously, so typing waits for it.
        await("device chosen") { screen.selectedDeviceId == id }
        screen.binding.etUsername.setText("admin")
        screen.binding.etPassword.setText(password)
        screen.binding.btnSave.performClick()
    }

    @Test
    fun j10AutoLoginFromSettingsLogsInAndStoresTheCredentials() {
        val id = addDevice("P10")
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        // The main screen has to save localUrl before the settings tab is used.
        await("localurl") { device(id).localUrl == "127.0.0.1" }
        main.findViewById<View>(R.id.tabSettings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.itemAutoLogin).performClick()
        // Started for a result; the same intent is then used to build the screen.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(AutoLoginActivity::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(AutoLoginActivity::class.java, started).setup().get()
        // syncEnabled turns false once the device list has loaded.
        await("devices loaded") { !screen.syncEnabled }
        fillAutoLogin(screen, id, "secret")
        await("saved") { screen.isFinishing }

        val saved = device(id)
        assertTrue(saved.autoLogin)
        assertEquals("admin", saved.username)
        // The plain password must not be stored as it was typed.
        assertTrue(saved.pwdHash != "secret")
        // The stored password is what the auto-login decrypts and logs in with
        assertNotNull(runBlocking { TokenHelper(app).purchase("P10", null) })
    }

    @Test
    fun j11PhotoBackupNeedsMediaAccessTakesAnAlbumFolderAndTurningOffAsksAndClears() {
        val id = addDevice("P11")
        runBlocking { devices.updateAutoLoginSettings(id, true, "admin", "stored") }
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        var screen = openAutoLogin()

        // Without media access the switch asks for settings and goes back off
        screen.binding.switchPhotoBackup.isChecked = true
        // Without media access the switch turns itself back off and shows a dialog.
        assertFalse(screen.binding.switchPhotoBackup.isChecked)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // Grants the media permissions so the next switch attempt stays on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        screen.binding.switchPhotoBackup.isChecked = true
        assertTrue(screen.photoBackupEnabled)
        clickDialog(AlertDialog.BUTTON_POSITIVE)

        // The folder picker: the Camera row, skipping the tree grant, answers the plain path
        screen.binding.btnSelectBackupPath.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(DirectoryPickerActivity::class.java, request).setup().get()
        val rows = picker.binding.layoutCommonPaths
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { "相机拍摄照片" in it.text }.performClick()
        // The negative button skips the tree grant and returns the plain path.
        clickDialog(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(picker.isFinishing)
        // The picker's result is handed to the screen by hand; separately built activities are not
        // linked.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(camera.path, screen.scanDirectory)

        screen.binding.btnSave.performClick()
        // Saved, then the scan starts (earlier starts in the queue are passed over)
        val scan = waitFor("scan started") { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == PhotoScanActivity::class.java.name } }
        assertTrue(device(id).photoBackup)
        assertEquals(camera.path, device(id).cameraLocation)
        assertEquals(listOf(camera.path, "P11"), listOf(scan.getStringExtra("scan_directory"), scan.getStringExtra("product_id")))

        // Off: saving asks first, then the device's photo records and folder go
        runBlocking { photos.insertPhotoItem(photo("P11", camera.path, "a.jpg")) }
        screen = openAutoLogin()
        assertTrue(screen.binding.switchPhotoBackup.isChecked)
        screen.binding.switchPhotoBackup.isChecked = false
        screen.binding.btnSave.performClick()
        // The confirmation comes after an asynchronous step, so the test waits for it.
        await("confirm") { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        await("cleared") { !device(id).photoBackup }
        assertNull(device(id).cameraLocation)
        assertEquals(0, runBlocking { photos.countByProductId("P11") })
    }

    private fun openAutoLogin(): AutoLoginActivity {
        val screen = Robolectric.buildActivity(AutoLoginActivity::class.java, Intent(app, AutoLoginActivity::class.java)).setup().get()
        await("devices loaded") { !screen.syncEnabled }
        return screen
    }

    // A photo row as the album scan stores it: the file's MediaStore uri
    private fun photo(productId: String, dir: String, name: String) = File(dir, name).let { file ->
        BackupItem(0, productId, dir, MediaIndex.uriOf(file).toString(), name, 3, MediaIndex.typeOf(file), file.extension, 0, 0, null, null, 0, 0, false, null, 0, null, null, null)
    }

    private fun album(name: String, vararg files: String) = File(Environment.getExternalStorageDirectory(), name).apply {
        mkdirs(); files.forEach { File(this, it).writeText("bytes of $it") }
    }

    @Test
    fun j12AlbumScanStoresTheFolderMediaWithStatsAndASession() {
        val dir = album("DCIM/Scan", "a.jpg", "b.png", "c.mov", "d.3gp", "notes.txt")
        val intent = Intent(app, PhotoScanActivity::class.java).putExtra("scan_directory", dir.path)
            .putExtra("device_name", "NAS").putExtra("product_id", "P12")
        val scan = Robolectric.buildActivity(PhotoScanActivity::class.java, intent).setup().get()
        await("scan") { scan.binding.layoutComplete.visibility == View.VISIBLE }
        // Five files, one not media: 4 in total, 2 images (jpg, png), 2 videos (mov, 3gp), all 4
        // pending.
        assertEquals(listOf("文件总数：4", "图片：2", "视频：2", "待备份：4"),
            listOf(scan.binding.tvTotalFiles, scan.binding.tvImageCount, scan.binding.tvVideoCount, scan.binding.tvPendingCount).map { it.text.toString() })
        val rows = runBlocking { photos.getPhotosByScanDirectory(dir.path) }
        assertEquals(setOf("a.jpg", "b.png", "c.mov", "d.3gp"), rows.map { it.fileName }.toSet())
        assertTrue(rows.all { it.productId == "P12" && !it.isBackedUp })
        ScanSessionDatabase.Companion.getInstance(app).openHelper.readableDatabase.query("SELECT productid, scanDirectory FROM scan_sessions").use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf("P12", dir.path), listOf(it.getString(0), it.getString(1)))
        }
    }

    @Test
    fun j13PhotoBackupFromMyMenuUploadsTheSelectionAndMarksItBackedUp() {
        val id = addDevice("P13")
        val dir = album("DCIM/Backup", "a.jpg", "b.png", "c.mov")
        runBlocking {
            devices.updateAutoLoginSettings(id, true, "admin", storedPassword("secret"))
            devices.updatePhotoBackupAndLocation(id, true, "/相册备份", dir.path)
            listOf("a.jpg", "b.png", "c.mov").forEach { photos.insertPhotoItem(photo("P13", dir.path, it)) }
        }
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        val manage = main.findViewById<View>(R.id.btnManageBackup)
        // The manage button is waited on until it is enabled and the device's localUrl is saved.
        await("device OK and its LAN address saved") { manage.isEnabled && device(id).localUrl != null }
        manage.performClick()
        await("backup page") { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PhotoBackupManagerActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(PhotoBackupManagerActivity::class.java, started).setup().get()
        await("photos and login") { page.allItems.size == 3 && page.authToken != null }
        page.binding.btnSelectAll.performClick()
        page.binding.btnUpload.performClick()
        // The confirmation (and any dialog the page shows before it) answered until the upload runs
        repeat(3) {
            if (page.running || page.uploadedCount > 0) return@repeat
            await("upload confirmation") {
                // Walks the baseContext chain so only a dialog belonging to the backup page is
                // clicked, never one shown by the main screen.
                ShadowDialog.getLatestDialog()?.let { dialog -> dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === page } } == true
            }
            clickDialog(AlertDialog.BUTTON_POSITIVE)
        }
        await("uploaded") { !page.running && page.uploadedCount + page.skippedCount > 0 }
        // The message carries the counts, so a failure shows where the upload stopped.
        assertEquals("uploaded (skipped ${page.skippedCount}, last index ${page.completedCount}, selected ${page.selectedIds.size} of ${page.allItems.size})", 3, page.uploadedCount)
        // The path is remoteRoot, then photoFolderName, then the file name.
        assertArrayEquals("bytes of c.mov".toByteArray(), server.file("/硬盘sda1/相册备份/c.mov"))
        assertTrue(runBlocking { photos.getPhotosByScanDirectory(dir.path) }.all { it.isBackedUp })
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun j13BackupManagementStaysDisabledForASleepingDevice() {
        val id = addDevice("P13S", status = "DORMANT")
        runBlocking { devices.updatePhotoBackupAndLocation(id, true, "/相册备份", album("DCIM/Sleep", "a.jpg").path) }
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        val manage = main.findViewById<TextView>(R.id.btnManageBackup)
        // Waits for the device check to put the marker into the button text before testing whether
        // it is enabled.
        await("the card's device check") { "（设备休眠）" in manage.text }
        assertFalse(manage.isEnabled)
        manage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A click on the disabled button starts nothing.
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun j10AWrongPasswordIsAnsweredWithADialogAndNothingIsStored() {
        val id = addDevice("P10B", server.baseUrl())
        val screen = openAutoLogin()
        fillAutoLogin(screen, id, "wrong")
        await("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        await("save again") { screen.binding.btnSave.isEnabled }
        assertFalse(screen.isFinishing)
        // After a refused login, autoLogin stays false and pwdHash stays null.
        assertEquals(listOf(false, null), device(id).let { listOf(it.autoLogin, it.pwdHash) })
    }

    @Test
    fun j12ARescanDropsTheRowsOfDeletedFilesAndAnEmptyFolderSaysNothingWasFound() {
        val dir = album("DCIM/Rescan", "a.jpg", "b.jpg")
        val intent = Intent(app, PhotoScanActivity::class.java).putExtra("scan_directory", dir.path).putExtra("product_id", "P12B")
        val first = Robolectric.buildActivity(PhotoScanActivity::class.java, intent).setup().get()
        await("first scan") { first.binding.layoutComplete.visibility == View.VISIBLE }
        File(dir, "b.jpg").delete()
        val second = Robolectric.buildActivity(PhotoScanActivity::class.java, intent).setup().get()
        await("second scan") { second.binding.layoutComplete.visibility == View.VISIBLE }
        // The second scan reports the deletion and drops b.jpg's row.
        assertEquals(View.VISIBLE, second.binding.layoutDeletedCount.visibility)
        assertEquals(listOf("a.jpg"), runBlocking { photos.getPhotosByScanDirectory(dir.path) }.map { it.fileName })

        val empty = album("DCIM/Empty")
        // Intent(intent) copies the extras, so the product id carries over and only the folder
        // changes.
        val none = Robolectric.buildActivity(PhotoScanActivity::class.java, Intent(intent).putExtra("scan_directory", empty.path)).setup().get()
        await("empty scan") { none.binding.layoutComplete.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.no_media_found_title), none.binding.tvCompleteTitle.text.toString())
    }

    @Test
    fun j13ABackupFolderOutsideTheDrivesOnlyWarnsAndUploadsNothing() {
        server.removeAccount("admin")
        // Re-added with remoteRoot /home, so the photo folder lies outside the drives.
        server.addAccount("admin", "secret", mapOf("remoteRoot" to "/home", "photoFolderName" to "/相册备份"))
        val id = addDevice("P13B", server.baseUrl())
        val dir = album("DCIM/Outside", "a.jpg")
        runBlocking {
            devices.updateAutoLoginSettings(id, true, "admin", storedPassword("secret"))
            photos.insertPhotoItem(photo("P13B", dir.path, "a.jpg"))
        }
        val intent = Intent(app, PhotoBackupManagerActivity::class.java).putExtra("product_id", "P13B").putExtra("scan_directory", dir.path)
        val page = Robolectric.buildActivity(PhotoBackupManagerActivity::class.java, intent).setup().get()
        await("photos and login") { page.allItems.size == 1 && page.authToken != null }
        page.binding.btnSelectAll.performClick()
        page.binding.btnUpload.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        // After the warning is confirmed nothing runs, and the server receives no files.
        assertFalse(page.running)
        assertTrue(server.paths().isEmpty())
    }

}
