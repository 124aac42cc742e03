/*
 * Provides a screen where the user picks a stored device, enters a username and password, checks
 * them by logging in against that device's URL, and saves them encrypted in the device database,
 * along with an optional photo-backup directory. onCreate binds each view to a listener object
 * built with this activity and an integer code, then starts a coroutine; those objects call back
 * into the public methods and fields here. The public fields hold the current device selection and
 * backup choices, which the save, backup and scan methods read. saveAutoLoginSettings reads the
 * username and password fields directly and needs selectedDeviceId to match a stored device row.
 */
package com.tellalor.digitStorageAndroid

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.backup.AutoLoginCoroutine
import app.backup.runAutoLoginSave
import app.backup.AutoLoginTask
import app.backup.BackupInfoCallback
import app.backup.CheckedChangeListener
import app.backup.ClickListener
import app.backup.CryptoKeys
import app.backup.DeviceDao
import app.backup.DeviceInfo
import app.backup.DialogClickListener2
import app.backup.FinishSetupAction
import app.backup.ItemSelectedListener
import app.backup.MediaLoader
import app.backup.PermissionsDenied
import app.backup.PermissionsGranted
import app.backup.PermissionsState
import app.backup.PhotoDao
import app.backup.PickerResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.backup.ScanLauncherCoroutine
import app.backup.TokenHelper
import app.backup.TouchListener
import app.backup.showInfoDialog
import app.backup.showMessageDialog
import app.backup.withContext
import com.tellalor.digitStorageAndroid.databinding.ActivityAutoLoginBinding
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Arrays
import java.util.Base64
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AutoLoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched; every method below that reads a view relies
     * on it.
     */
    lateinit var binding: ActivityAutoLoginBinding

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED; PickerResultCallback receives the result.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickerResultCallback(this, 2))

    @JvmField var treeUri: String? = null
    /**
     * -1 means no device is chosen; validateInputs and openPhotoScan test for exactly this value.
     */
    @JvmField var selectedDeviceId = -1
    /**
     * Only the first element is ever read, by showPhotoBackupInfo, backupNextDevice and
     * openPhotoScan.
     */
    @JvmField val selectedDevices = ArrayList<DeviceInfo>()
    @JvmField var allDevices: List<DeviceInfo> = emptyList()
    @JvmField var photoBackupEnabled = false
    /**
     * When non-null this takes precedence over the device's stored camera location as the backup
     * source directory.
     */
    @JvmField var scanDirectory: String? = null
    @JvmField var syncEnabled = true
    lateinit var deviceDao: DeviceDao
    lateinit var photoDao: PhotoDao

    @JvmField var connected = false
    @JvmField var checking = false
    /**
     * onResume consumes this once: it clears it and posts a delayed task, and onDestroy also
     * clears it.
     */
    @JvmField var needsPermissionRetry = false

    private lateinit var photoScanner: MediaLoader
    lateinit var autoLoginHelper: TokenHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAutoLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both DAOs are fetched once here; the suspend methods below use them without further
        // checks.
        deviceDao = DeviceDatabase.versionLock.getInstance(this).deviceDao
        photoDao = PhotoBackupDatabase.Companion.getInstance(this).photoAssetDao()

        photoScanner = MediaLoader(this, 7)

        autoLoginHelper = TokenHelper(this)

        binding.btnBack.setOnClickListener(ClickListener(this, 0))
        binding.switchAutoLogin.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        binding.switchPhotoBackup.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        binding.btnSelectBackupPath.setOnClickListener(ClickListener(this, 1))

        val eyeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_visibility_off)
        val etPassword = binding.etPassword
        // 8 dp converted to pixels and truncated, e.g. density 2.75 gives 22 px.
        val eyePaddingPx = (8 * resources.displayMetrics.density).toInt()
        etPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, eyeDrawable, null)
        etPassword.setCompoundDrawablePadding(eyePaddingPx)
        etPassword.setOnTouchListener(TouchListener(etPassword, this))

        binding.spinnerDevices.onItemSelectedListener = ItemSelectedListener(0, this)

        binding.btnSave.setOnClickListener(ClickListener(this, 2))

        binding.helpIcon.setOnClickListener(ClickListener(this, 3))

        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch { AutoLoginCoroutine(this@AutoLoginActivity)() }
    }

    fun showAlbumDirectoryDialog() {
        try {
            // The first attempt passes icon and tint resources; if that throws, the catch repeats
            // the dialog without them.
            showInfoDialog(
                context = this,
                message = getString(R.string.dialog_message_select_album_directory),
                title = getString(R.string.dialog_title_select_album_directory),
                okButton = getString(R.string.button_confirm),
                iconResId = R.color.colorPrimary,
                iconTintResId = R.color.colorPrimary
            )
        } catch (e: Exception) {
            showInfoDialog(
                context = this,
                message = getString(R.string.dialog_message_select_album_directory),
                title = getString(R.string.dialog_title_select_album_directory),
                okButton = getString(R.string.button_confirm)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (needsPermissionRetry) {
            // The flag is cleared before posting, so a later onResume does not post the task
            // again; the task runs after a 500 ms delay.
            needsPermissionRetry = false
            Handler(Looper.getMainLooper()).postDelayed(AutoLoginTask(this, 8), 500)
        }

        // Called from onResume on the main thread, so runOnUiThread runs both tasks at once and in
        // order, before refreshStatus.
        runOnUiThread(AutoLoginTask(this, 1))

        runOnUiThread(AutoLoginTask(this, 9))

        refreshStatus()
    }

    override fun onPause() {
        super.onPause()
        // Empties the password field whenever the screen leaves the foreground, so a later save
        // needs the password typed again.
        binding.etPassword.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        resetPermissionFlag()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            100 -> {
                val newState = when {
                    // An interrupted request can deliver empty results; that is treated as Invalid
                    // rather than as a denial.
                    grantResults.isEmpty() -> PermissionsState.Invalid
                    // Equal sizes are required before the loop below indexes grantResults by the
                    // permission's position.
                    permissions.isEmpty() || permissions.size != grantResults.size -> PermissionsState.Invalid
                    else -> {
                        val granted = ArrayList<String>()
                        val denied = mutableListOf<String>()

                        // Splits by result, e.g. permissions [A, B] with results [GRANTED, DENIED]
                        // give denied = [B], so the state is PermissionsDenied([B]).
                        permissions.forEachIndexed { index, permission ->
                            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                                granted.add(permission)
                            } else {
                                denied.add(permission)
                            }
                        }

                        when {
                            // PermissionsGranted is produced only when every requested permission
                            // was granted.
                            denied.isEmpty() -> PermissionsGranted(granted)
                            else -> PermissionsDenied(denied)
                        }
                    }
                }

                when (newState) {
                    is PermissionsGranted -> {
                        // 权限已获得，此处不触发扫描
                    }
                    is PermissionsDenied -> {
                        newState.permissions.toString()
                    }
                    // Both Interrupted and Invalid only clear the retry flag.
                    PermissionsState.Interrupted -> resetPermissionFlag()
                    PermissionsState.Invalid -> resetPermissionFlag()
                }
            }
            101 -> {
                // Only the first result is checked for this request code; an empty array counts as
                // refused.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "通知权限已授予", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "通知权限被拒绝", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun showPhotoBackupInfo() {
        // No dialog is shown when no device is selected.
        val deviceInfo = selectedDevices.firstOrNull() ?: return
        val backupLocation = deviceInfo.backupLocation
        val targetDirectory = deviceInfo.deviceName

        val cameraPath = deviceInfo.cameraLocation ?: "尚未选择"
        // Uses the last path segment, e.g. "/storage/x/DCIM/Camera" gives "Camera"; a path such as
        // "/" yields a blank name, so the full path is shown instead.
        val fileName = File(cameraPath).name.takeIf { it.isNotBlank() } ?: cameraPath

        val iconResId = R.color.colorPrimary
        val iconTintResId = R.color.colorPrimary

        try {
            showInfoDialog(
                context = this,
                message = getString(R.string.dialog_message_photo_backup_info, targetDirectory, backupLocation, fileName),
                title = getString(R.string.dialog_title_photo_backup_info),
                okButton = getString(R.string.button_confirm),
                onConfirm = BackupInfoCallback(this, 7),
                iconResId = iconResId,
                iconTintResId = iconTintResId
            )
        } catch (e: Exception) {
            // Fallback without icon arguments, and with a different callback code.
            showInfoDialog(
                message = getString(R.string.dialog_message_photo_backup_info, targetDirectory, backupLocation, fileName),
                title = getString(R.string.dialog_title_photo_backup_info),
                context = this,
                okButton = getString(R.string.button_confirm),
                onConfirm = BackupInfoCallback(this, 8)
            )
        }
    }
    private fun clearInputs() {
        binding.etUsername.setText("")
        binding.etPassword.setText("")
    }

    private fun resetPermissionFlag() {
        needsPermissionRetry = false
    }

    fun refreshStatus() {
        runOnUiThread(AutoLoginTask(this, 2))
    }

    fun loadDevices() {
        lifecycleScope.launch { runAutoLoginSave(this@AutoLoginActivity) }
    }

    /**
     * Despite its name this sums the photo records of all devices, then turns off auto-login and
     * photo backup on every device, clears the photo table only if that sum is above zero, and
     * finally passes the sum to FinishSetupAction on the main dispatcher.
     */
    suspend fun countDevicePhotos() {
        val deviceInfoList = deviceDao.getAll()
        // An IntRef lets the lambda add to the total and lets the same holder be handed to
        // FinishSetupAction.
        val totalPhotoCount = Ref.IntRef()
        deviceInfoList.forEach { device ->
            val photoCount = photoDao.countByProductId(device.productId)
            totalPhotoCount.element += photoCount
        }
        deviceInfoList.forEach { device ->
            deviceDao.updateAutoLoginSettings(device.deviceId, false, "", "")
            deviceDao.updatePhotoBackupAndLocation(device.deviceId, false, "/手机相册", null)
        }
        if (totalPhotoCount.element > 0) {
            photoDao.clearAll()
        }
        withContext<Unit>(Dispatchers.Main, FinishSetupAction(this, totalPhotoCount, null))
    }

    fun validateInputs(): Boolean {
        val username = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        // Checks run in order and stop at the first failure, so only one field gets an error and
        // focus; device selection is checked before either text field.
        return when {
            selectedDeviceId == -1 -> {
                binding.etUsername.error = "点击下拉，选择云盘"
                binding.etUsername.requestFocus()
                false
            }
            username.isEmpty() -> {
                binding.etUsername.error = "请输入用户名"
                binding.etUsername.requestFocus()
                false
            }
            password.isEmpty() -> {
                binding.etPassword.error = "请输入密码"
                binding.etPassword.requestFocus()
                false
            }
            else -> {
                // Clears errors left from an earlier failed attempt.
                binding.etUsername.error = null
                binding.etPassword.error = null
                true
            }
        }
    }

    /**
     * With backup enabled, this stores the first selected device's backup location and source
     * directory; otherwise it deletes that product's photo records and turns backup off.
     */
    suspend fun backupNextDevice() {
        if (photoBackupEnabled) {
            val deviceInfo = selectedDevices.firstOrNull() ?: return
            val location = deviceInfo.backupLocation
            // Source directory priority: scanDirectory, then the device's camera location, then
            // the public Pictures directory, then a literal path if that lookup throws.
            val directory = scanDirectory
                ?: deviceInfo.cameraLocation
                ?: try {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                } catch (e: Exception) {
                    "/storage/emulated/0/Pictures"
                }
            deviceDao.updatePhotoBackupAndLocation(deviceInfo.deviceId, true, location, directory)
            return
        }

        val deviceInfo = selectedDevices.firstOrNull() ?: return
        photoDao.clearByProductId(deviceInfo.productId)
        deviceDao.updatePhotoBackupAndLocation(deviceInfo.deviceId, false, deviceInfo.backupLocation, null)
    }

    @Suppress("SpellCheckingInspection")
    suspend fun saveAutoLoginSettings(): Boolean {
        // Returns false without any status message when no row matches selectedDeviceId.
        val deviceSettings = deviceDao.getById(selectedDeviceId) ?: return false

        val baseUrl = deviceSettings.localUrl?.takeIf { it.isNotEmpty() }?.let { localUrl ->
            "http://$localUrl:8082"
        } ?: deviceSettings.dynamicUrl.takeIf { it.isNotEmpty() }
        ?: run {
            getString(R.string.log_device_url_invalid)
            return false
        }

        val username = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        // The login request runs on the IO dispatcher so the network call does not block the
        // caller's thread.
        val loginResult = withContext(Dispatchers.IO) {
            autoLoginHelper.login(baseUrl, username, password)
        }
        if (!loginResult.success || loginResult.token == null) {
            showStatus("自动登录设置失败，请检查登录云盘的用户名与密码是否正确。", false)
            // Suspends until a dialog button resumes the continuation; whichever button is
            // pressed, the method then returns false.
            suspendCancellableCoroutine<Boolean> { bootstrap ->
                try {
                    showMessageDialog(
                        this,
                        message = "自动登录账号密码错误，请核对后再试。",
                        title = getString(R.string.input_error_title),
                        positiveButtonText = getString(R.string.button_ok),
                        onPositiveButton = DialogClickListener2(bootstrap, 0),
                        negativeButtonText = getString(R.string.cancel),
                        onNegativeButton = DialogClickListener2(bootstrap, 1)
                    )
                } catch (e: Exception) {
                    // If the dialog cannot be shown, resuming here keeps the coroutine from
                    // staying suspended.
                    bootstrap.resume(false)
                }
            }
            return false
        }
        showStatus("在线", true)

        // Encrypts with AES/CBC/PKCS5Padding under a fresh random 16-byte IV and stores Base64 of
        // the IV followed by the ciphertext; a decoder must split off the first 16 bytes as the
        // IV.
        val encryptedPassword = try {
            if (password.isNotEmpty()) {
                val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
                val ivSpec = IvParameterSpec(iv)
                @Suppress("GetInstance")
                val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
                // The SHA-256 digest is 32 bytes, so the cipher runs with a 256-bit AES key
                // derived from CryptoKeys.key.
                val keyBytes = MessageDigest.getInstance("SHA-256").digest(CryptoKeys.key(this))
                val secretKey = SecretKeySpec(keyBytes, "AES")
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey, ivSpec)
                val encryptedData = cipher.doFinal(password.toByteArray())
                // copyOf keeps the IV and adds zero bytes up to the full length, then arraycopy
                // fills them; e.g. a 5-byte password pads to 16 bytes of ciphertext, giving 32
                // bytes and 44 Base64 characters.
                val encryptedWithIv = Arrays.copyOf(iv, 16 + encryptedData.size)
                System.arraycopy(encryptedData, 0, encryptedWithIv, 16, encryptedData.size)
                Base64.getEncoder().encodeToString(encryptedWithIv)
            } else ""
        } catch (e: Exception) {
            e.message
            ""
        }

        // An empty result comes from an empty password or an encryption exception; both stop the
        // save before anything is written.
        if (encryptedPassword.isEmpty()) {
            showStatus("密码加密失败，请重试", false)
            return false
        }

        // Only after a successful login and encryption are the username and encrypted password
        // stored.
        deviceDao.updateAutoLoginSettings(selectedDeviceId, true, username, encryptedPassword)

        if (photoBackupEnabled) {
            // Unlike backupNextDevice, this ignores the device's camera location and goes straight
            // from scanDirectory to the Pictures directory.
            val pathForDirectory = scanDirectory ?: try {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            } catch (e: Exception) {
                "/storage/emulated/0/Pictures"
            }
            deviceDao.updatePhotoBackupAndLocation(
                selectedDeviceId,
                true,
                "/手机相册",
                pathForDirectory
            )
        }

        showStatus("自动登录设置已保存", true)
        return true
    }

    fun showStatus(message: String, success: Boolean) {
        // Makes the hint row visible and replaces its text, so each call overwrites the previous
        // status message.
        binding.layoutDeviceHint.visibility = android.view.View.VISIBLE
        binding.tvDevicesHint.text = message
        val colorRes = if (success) R.color.colorSuccess else R.color.colorWarning
        val bgColor = ContextCompat.getColor(this, colorRes)
        // A new rounded rectangle is built on every call, green-coded for success and
        // warning-coded otherwise, with white text on top.
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            cornerRadius = 4f
        }
        binding.tvDevicesHint.background = bg
        val textColor = ContextCompat.getColor(this, android.R.color.white)
        binding.tvDevicesHint.setTextColor(textColor)
    }

    fun openPhotoScan() {
        // With a device selected this starts PhotoScanActivity directly; with only an id set it
        // launches ScanLauncherCoroutine instead.
        if (selectedDevices.isNotEmpty()) {
            selectedDevices.firstOrNull()?.let { deviceInfo ->
                val intent = Intent(this, PhotoScanActivity::class.java)
                intent.putExtra("scan_directory", scanDirectory)
                intent.putExtra("device_name", deviceInfo.deviceName)
                intent.putExtra("product_id", deviceInfo.productId)
                // The tree URI extra is added only when a URI has been stored.
                treeUri?.let { uri ->
                    intent.putExtra("tree_uri", uri)
                }
                startActivity(intent)
            }
        } else if (selectedDeviceId != -1) {
            lifecycleScope.launch { ScanLauncherCoroutine(this@AutoLoginActivity).run() }
        }

        // Posted in every case, including when neither branch above applied, and it runs 500 ms
        // later.
        Handler(Looper.getMainLooper()).postDelayed(AutoLoginTask(this, 6), 500)
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
