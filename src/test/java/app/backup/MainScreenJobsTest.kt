package app.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.zxing.client.android.Intents
import com.tellalor.digitStorageAndroid.AndroidBridge
import com.tellalor.digitStorageAndroid.DeviceDatabase
import com.tellalor.digitStorageAndroid.DownloadItem
import com.tellalor.digitStorageAndroid.MainContainerActivity
import com.tellalor.digitStorageAndroid.PhotoBackupDatabase
import com.tellalor.digitStorageAndroid.R
import device.DeviceServerStandIn
import java.io.File
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My Menu's device jobs and the home tab's web UI, from MainContainerActivity's start (J2..J5). */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val deviceDao get() = DeviceDatabase.versionLock.getInstance(app).deviceDao
    @get:Rule val rule = AppRule()
    private val relay get() = rule.relay

    private fun launch() = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()

    private fun menu(main: MainContainerActivity) = main.supportFragmentManager.findFragmentByTag("my_menu") as MyMenuFragment

    /** Idles the main looper until check holds (work on Dispatchers.IO finishes meanwhile). */

    /** A DeviceHelper of its own, to ask the relay stand-in what it now holds. */
    private fun relayHelper() = DeviceHelper(app).apply {
        setServerConfig("127.0.0.1", app.resources.getInteger(R.integer.server_port), "", 2000, 2000)
    }

    private fun newDialog(after: android.app.Dialog?) =
        ShadowDialog.getLatestDialog()?.takeIf { it !== after && it.isShowing } as AlertDialog?

    @Test
    fun j2AddDeviceSetsTheSuperPasswordAndSavesTheRow() {
        relay.addDevice("P-NEW", "OK", null)
        val main = launch()
        menu(main).requireView().findViewById<View>(R.id.btnAddDevice).performClick()
        val add = waitFor("add dialog") { newDialog(null) }
        add.findViewById<EditText>(R.id.edit_product_id)!!.setText("P-NEW")
        add.findViewById<EditText>(R.id.edit_device_name)!!.setText("Home NAS")
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val password = waitFor("super password dialog") { newDialog(add) }
        findEdits(password.window!!.decorView).forEach { it.setText("secret-123") }
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val saved = waitFor("deviceinfo row") { runBlocking { deviceDao.findById("P-NEW") } }
        assertEquals("Home NAS", saved.deviceName)
        assertTrue(runBlocking { relayHelper().compareDevice("P-NEW", "secret-123") })
    }

    @Test
    fun j2ScannedIdOfADeviceWithASuperPasswordIsVerifiedBeforeSaving() {
        relay.addDevice("P-QR", "OK", null)
        runBlocking { relayHelper().setDevice("P-QR", "secret-123") }
        val main = launch()
        menu(main).requireView().findViewById<View>(R.id.btnAddDevice).performClick()
        val add = waitFor("add dialog") { newDialog(null) }
        add.findViewById<View>(R.id.btn_qr_scan)!!.performClick()
        val scan = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "P-QR"))
        waitFor("scanned id filled in") { add.findViewById<EditText>(R.id.edit_product_id)!!.text.toString().takeIf { it == "P-QR" } }
        add.findViewById<EditText>(R.id.edit_device_name)!!.setText("Office")
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val verify = waitFor("verify dialog") { newDialog(add) }
        assertEquals(1, findEdits(verify.window!!.decorView).size)
        findEdits(verify.window!!.decorView).single().setText("secret-123")
        verify.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Office", waitFor("deviceinfo row") { runBlocking { deviceDao.findById("P-QR") } }.deviceName)
    }

    @Test
    fun j3DeviceDialogPutsTheDeviceToSleepAndDeletesItWithItsPhotos() {
        relay.addDevice("P-OK", "OK", null)
        val photoDao = PhotoBackupDatabase.Companion.getInstance(app).photoAssetDao()
        runBlocking {
            deviceDao.insert(DeviceInfo(0, "P-OK", "NAS", "https://dyn.example", null, false, "OK", false, null, null, false, "/手机相册", null, null))
            photoDao.insertPhotoItem(BackupItem(0, "P-OK", "/DCIM", "content://m/1", "a.jpg", 10, "image/jpeg", "jpg", 1, 1, null, null, 1, 1, false, null, 0, null, null, null))
        }
        val menu = menu(launch())
        fun openDialog(after: android.app.Dialog?): AlertDialog {
            val more = waitFor("device row") { menu.requireView().findViewById<View>(R.id.btnMore) }
            more.performClick()
            return waitFor("device dialog") { newDialog(after) }
        }
        val first = openDialog(null)
        first.findViewById<View>(R.id.btn_sleep)!!.performClick()
        val hint = waitFor("wake/sleep hint") { newDialog(first) }
        assertEquals("DORMANT", runBlocking { relayHelper().fetchHashStatus("P-OK") })

        val second = openDialog(hint)
        second.findViewById<View>(R.id.btn_delete)!!.performClick()
        val confirm = waitFor("delete confirmation") { newDialog(second) }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("device gone") { runBlocking { deviceDao.findById("P-OK") }.let { if (it == null) true else null } }
        assertEquals(0, runBlocking { photoDao.countByProductId("P-OK") })
    }

    /** The main screen on its Home tab, once the relay's LAN address of the one saved device is stored. */
    private fun homeOnLanDevice(): MainContainerActivity {
        relay.addDevice("P-LAN", "OK", "127.0.0.1")
        runBlocking { deviceDao.insert(DeviceInfo(0, "P-LAN", "NAS", "https://dyn.example", null, false, "OK", false, null, null, false, "/手机相册", null, null)) }
        val main = launch()
        waitFor("localurl saved") { runBlocking { deviceDao.findById("P-LAN") }?.localUrl }
        main.findViewById<View>(R.id.tabHome).performClick()
        return main
    }

    @Test
    fun j4HomeTabLoadsTheLanAddressTheRelayGaveAtStart() {
        val main = homeOnLanDevice()
        assertEquals("http://127.0.0.1:8082", waitFor("page loaded") { shadowOf(main.webView).lastLoadedUrl })
    }

    @Test
    fun j4BackOnTheHomeTabWalksTheWebHistoryAndADormantDeviceIsNotOpened() {
        val main = homeOnLanDevice()
        val web = shadowOf(main.webView)
        // Robolectric keeps no history of loads: the page's own navigation is put in by hand
        waitFor("page loaded") { web.lastLoadedUrl }.let(web::pushEntryToHistory)
        web.pushEntryToHistory("http://127.0.0.1:8082/files")
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)

        runBlocking { relayHelper().wakeUpDevice("P-LAN", 2) }
        val again = launch()
        waitFor("status DORMANT saved") { runBlocking { deviceDao.findById("P-LAN") }?.status?.takeIf { it == "DORMANT" } }
        again.findViewById<View>(R.id.tabHome).performClick()
        waitFor("dormant message") { newDialog(null) }
        assertEquals(null, shadowOf(again.webView).lastLoadedUrl)
    }

    @Test
    fun j5BridgeDownloadSavesTheFileMapsItAndTellsThePage() {
        val uncaught = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            DeviceServerStandIn(0).use { device ->
                device.putFile("/docs/report.txt", "quarterly".toByteArray())
                val main = launch()
                main.findViewById<View>(R.id.tabFiles).performClick()
                val files = main.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
                val webView = main.webView!!
                val bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge") as AndroidBridge

                // A file the device does not have: the failure dialog, and the app goes on
                bridge.startDownload(device.baseUrl() + DeviceServerStandIn.downloadPath("/docs/missing.txt"))
                val failed = waitFor("failure dialog") { newDialog(null)?.takeIf { it.findViewById<TextView>(R.id.tvErrorMessage)?.text?.contains("HTTP 404") == true } }
                failed.findViewById<View>(R.id.btnErrorClose)!!.performClick()

                var answer: String? = null
                thread { answer = bridge.startDownload(device.baseUrl() + DeviceServerStandIn.downloadPath("/docs/report.txt")) }.join()
                assertEquals("success", answer)

                val script = waitFor("result script") { shadowOf(webView).lastEvaluatedJavascript }
                assertTrue(script, script.contains("\"success\":true") && script.contains("report.txt"))
                val saved = File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "下载/report.txt")
                assertEquals("quarterly", saved.readText())
                assertEquals(saved.absolutePath, main.getSharedPreferences("download_mapping", Context.MODE_PRIVATE).getString("report.txt", null))
                // The open Files tab lists it without a refresh
                waitFor("listed") { (files.downloadAdapter.currentItems as List<*>).find { (it as DownloadItem).name == "report.txt" } }
            }
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun j3AccessOpensTheDynamicUrlWhenTheRelayKnowsNoLanAddress() {
        relay.addDevice("P-DYN", "OK", null)
        runBlocking { deviceDao.insert(DeviceInfo(0, "P-DYN", "NAS", "https://old.example", null, false, "OK", false, null, null, false, "/手机相册", null, null)) }
        val main = launch()
        val dynamicUrl = DeviceHelper.buildServerUrl("P-DYN")
        waitFor("dynamicurl saved") { runBlocking { deviceDao.findById("P-DYN") }?.dynamicUrl?.takeIf { it == dynamicUrl } }
        waitFor("device row") { menu(main).requireView().findViewById<View>(R.id.btnMore) }.performClick()
        waitFor("device dialog") { newDialog(null) }.findViewById<View>(R.id.btn_access)!!.performClick()
        assertEquals(dynamicUrl, waitFor("page loaded") { shadowOf(main.webView).lastLoadedUrl })
    }

    @Test
    fun j5HttpsDownloadTrustsThePinnedCertificate() {
        DeviceServerStandIn(0).use { device ->
            device.putFile("/docs/photo.jpg", byteArrayOf(1, 2, 3))
            device.startHttps(0)
            val main = launch()
            val bridge = shadowOf(main.webView).getJavascriptInterface("AndroidBridge") as AndroidBridge
            assertEquals("success", bridge.startDownload(device.httpsBaseUrl() + DeviceServerStandIn.downloadPath("/docs/photo.jpg")))
            val saved = File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "下载/photo.jpg")
            waitFor("file saved") { shadowOf(main.webView).lastEvaluatedJavascript }
            assertEquals(listOf<Byte>(1, 2, 3), saved.readBytes().toList())
        }
    }

    @Test
    fun j5ACertificateErrorOnAnotherHostIsExplainedAndOnlyCancelled() {
        val main = launch()
        val answers = mutableListOf<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        val certificate = SslCertificate("files.example", "Test CA", Date(0), Date(1))
        val webView = main.webView!!
        webView.webViewClient.onReceivedSslError(webView, handler, SslError(SslError.SSL_EXPIRED, certificate, "https://files.example/a.pdf"))
        val warning = waitFor("certificate warning") { newDialog(null) }
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { warning.getButton(it) }
            .filter { it.visibility == View.VISIBLE }.forEach { it.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel"), answers)
    }

    private fun findEdits(v: View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { findEdits(v.getChildAt(it)) }
        else -> emptyList()
    }
}
