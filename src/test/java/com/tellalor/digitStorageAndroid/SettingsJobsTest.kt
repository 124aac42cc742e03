package com.tellalor.digitStorageAndroid

import app.backup.AppRule
import app.backup.waitFor
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.backup.DeviceInfo
import app.backup.SettingsFragment
import com.tellalor.digitStorageAndroid.databinding.FragmentSettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import update.UpdateServerStandIn

/** The settings tab's jobs (J14..J18), from the main screen's Settings tab, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val rule = AppRule()
    private val relay get() = rule.relay

    /** The main screen on its Settings tab. */
    private fun settings(): SettingsFragment {
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabSettings).performClick()
        return main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment
    }

    /** Taps a settings row and starts the activity it asks for. */
    private fun <A : Activity> open(row: (FragmentSettingsBinding) -> View, type: Class<A>): A {
        val fragment = settings()
        row(fragment.binding).performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun addDevice(productId: String) {
        relay.addDevice(productId, "OK", null)
        runBlocking(Dispatchers.IO) {
            DeviceDatabase.versionLock.getInstance(app).deviceDao.insert(
                DeviceInfo(0, productId, "NAS", "http://dyn.example", null, false, null, false, null, null, false, "/手机相册", null, null))
        }
    }


    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    private fun Context.activity(): Context = if (this is ContextWrapper && this !is Activity) baseContext.activity() else this

    /** The showing dialog of owner that holds text. */
    private fun dialogWith(owner: Activity, text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.context.activity() === owner && texts(it.window!!.decorView).any { t -> text in t }
    }

    private fun AlertDialog.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    @Test
    fun j14ChangesTheDeviceSuperPasswordOnTheRelay() {
        addDevice("J14")
        val security = open({ it.securityCenter }, SecurityActivity::class.java)
        runBlocking { assertTrue(security.deviceHelper.setDevice("J14", "old-pass-1")) }

        security.binding.devicePassword.performClick()
        val dialog = waitFor("password dialog") { dialogWith(security, security.getString(R.string.device_password_dialog_title)) } as AlertDialog
        dialog.type(R.id.et_old_password, "old-pass-1")
        dialog.type(R.id.et_new_password, "new-pass-1")
        dialog.type(R.id.et_confirm_password, "new-pass-1")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("success dialog") { dialogWith(security, security.getString(R.string.modify_success_message, "NAS")) }
        runBlocking { assertTrue(security.deviceHelper.compareDevice("J14", "new-pass-1")) }
    }

    @Test
    fun j15AdminRecoveryComparesTheSuperPasswordThenSendsTheRecovery() {
        addDevice("J15")
        val security = open({ it.securityCenter }, SecurityActivity::class.java)
        runBlocking { assertTrue(security.deviceHelper.setDevice("J15", "super-pass")) }

        security.binding.adminRecovery.performClick()
        var dialog = waitFor("recovery dialog") { dialogWith(security, security.getString(R.string.admin_recovery_dialog_title)) } as AlertDialog
        dialog.type(R.id.et_old_password, "wrong-pass")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A refused compare offers a retry that opens the recovery dialog again
        val failed = waitFor("failure dialog") { dialogWith(security, security.getString(R.string.recovery_failed_message)) } as AlertDialog
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        dialog = waitFor("recovery dialog again") { dialogWith(security, security.getString(R.string.admin_recovery_dialog_title)) } as AlertDialog
        dialog.type(R.id.et_old_password, "super-pass")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("success dialog") { dialogWith(security, security.getString(R.string.recovery_success_message, "NAS")) }
    }

    @Test
    fun j16PermissionsPageShowsEachStateAndOpensTheAppSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val page = open({ it.itemPermissionManagement }, PermissionActivity::class.java)
        val rows = page.findViewById<ViewGroup>(R.id.permissionListContainer).children.toList()
        assertEquals(listOf("无线网络", "蜂窝网络", "相机", "相册", "文件访问"), rows.map { texts(it)[0] })
        val camera = rows[2]
        assertTrue(texts(camera).contains("已授权"))
        assertTrue(texts(rows[3]).contains("已拒绝"))

        camera.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
    }

    @Test
    fun j17FaqOpensInTheSystemBrowser() {
        val faq = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/howto_faq.html"))
        // An installed browser first, the preinstalled one second: the preinstalled one is chosen
        for ((name, flags) in listOf("org.other.browser" to 0, "com.system.browser" to ApplicationInfo.FLAG_SYSTEM)) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; this.flags = flags }
            })
            shadowOf(app.packageManager).addResolveInfoForIntent(faq, ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = name; this.name = "$name.Main" }
            })
        }
        val fragment = settings()
        fragment.binding.itemFaq.performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(faq.dataString, intent.dataString)
        assertEquals("com.system.browser", intent.`package`)
    }

    @Test
    fun j18AboutShowsItsTextsAndOffersANewerVersion() {
        val about = open({ it.itemAbout }, AboutActivity::class.java)
        assertEquals("版本 1.0.3", about.binding.tvVersion.text.toString())
        UpdateServerStandIn(443).use { update ->
            update.setLatest("9.9.9", "Fixes", "https://dl.example/app.apk", false, null)
            about.binding.itemCheckUpdate.performClick()
            val offer = waitFor("update dialog") { dialogWith(about, "发现新版本 v9.9.9") } as AlertDialog
            assertTrue(texts(offer.window!!.decorView).contains("Fixes"))
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val store = waitFor("store page") { shadowOf(about).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, store.action)
        }

        for ((row, text) in listOf(about.binding.itemFeatures to about.getString(R.string.features_description),
                about.binding.itemHelpFeedback to "帮助与反馈",
                about.binding.itemPrivacyPolicy to about.getString(R.string.privacy_policy_content),
                about.binding.itemUserAgreement to about.getString(R.string.user_agreement_content))) {
            row.performClick()
            assertNotNull(text, waitFor(text) { dialogWith(about, text) })
        }
    }

    @Test
    fun j18FailedCheckOffersARetryThatFindsTheAppCurrent() {
        val about = open({ it.itemAbout }, AboutActivity::class.java)
        UpdateServerStandIn(443).use { update ->
            update.setLatest("1.0.3", null, null, null, null)
            update.setStatus(500)
            about.binding.itemCheckUpdate.performClick()
            val failed = waitFor("failure dialog") { dialogWith(about, "检查更新失败") } as AlertDialog
            update.setStatus(200)
            failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("up-to-date dialog") { dialogWith(about, "当前已是最新版本") }
            assertFalse(failed.isShowing)
        }
    }

    @Test
    fun j18StartupCheckAnnouncesAForcedUpdateOnTheMainScreen() {
        UpdateServerStandIn(443).use { update ->
            update.setLatest("9.9.9", "Fixes", null, true, null)
            val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
            val offer = waitFor("update dialog") { dialogWith(main, "发现新版本 9.9.9") }
            assertTrue(texts(offer.window!!.decorView).any { "Fixes" in it && "强制更新" in it })
        }
    }
}
