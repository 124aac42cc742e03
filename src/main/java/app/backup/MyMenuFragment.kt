/*
 * Shows the user's devices, a backup-manager button whose state follows one device, and dialogs
 * for adding a device by typing or by QR scan. Device data flows one way: onResume and setupViews
 * ask the shared MainViewModel to refresh, and the devices observer then rebuilds the list and
 * starts checkDevice for the first entry of queryPhotoBackupDevices(). A scan result comes back
 * through scanLauncher into onScanResult, which fills the add-device dialog. registerDevice and
 * verifyDevice get a token from deviceHelper and call addDeviceJob on success. onCreate must
 * configure deviceHelper before any of this runs, and binding exists only between onCreateView and
 * onDestroyView.
 */
package app.backup

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.ScanOptions
import com.tellalor.digitStorageAndroid.AutoLoginActivity
import com.tellalor.digitStorageAndroid.DeviceDatabase
import com.tellalor.digitStorageAndroid.MainContainerActivity
import com.tellalor.digitStorageAndroid.PhotoBackupDatabase
import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.ScanSessionDatabase
import com.tellalor.digitStorageAndroid.databinding.FragmentMyMenuBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class MyMenuFragment : BaseFragment() {

    /**
     * Scoped to the host activity through activityViewModels, so every fragment of that activity
     * reads the same devices LiveData.
     */
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! in this class throws if it
     * runs outside that window.
     */
    private var binding: FragmentMyMenuBinding? = null

    // 数据库相关
    lateinit var deviceDao: DeviceDao
    /**
     * Both DAOs are lateinit and assigned in onViewCreated, so hasDevice or checkDevice called
     * earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var photoDao: PhotoDao
    private var scanHelper: MediaLoader? = null
    private var webView: WebView? = null
    var lastId: Int? = null

    // 对话框相关变量
    @JvmField var addDeviceDialog: AlertDialog? = null

    // 用于跟踪扫码结果
    private var hasPendingScan = false
    /**
     * Shared by both retry branches of onScanResult, so dialog reopening and view lookup together
     * get at most 3 retries; only a successful fill resets it to 0.
     */
    @JvmField var scanRetryCount = 0

    /**
     * Holds the last dialog shown by showDeviceDialog or showAddDeviceDialog, weakly, so a
     * dismissed dialog can be collected; onDestroyView dismisses whatever is still reachable.
     */
    private var dialogRef: WeakReference<AlertDialog?> = WeakReference<AlertDialog?>(null)


    /**
     * Registered in a field initializer, so the launcher exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    val scanLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(
        ScanContracts()
    ) { result: String? -> if (result != null) this.onScanResult(result) } // null: the scan was cancelled

    private var networkClient: TokenHelper? = null
    /**
     * Configured with the server settings in onCreate; registerDevice, verifyDevice and
     * checkDevice all go through it.
     */
    internal lateinit var deviceHelper: DeviceHelper
    /**
     * Set by checkDevice once a device with a camera location is found, before its photos are
     * counted.
     */
    private var selectedDevice: DeviceInfo? = null


    /**
     * loadDevices, the direct launch and refreshOnUiThread each start a refreshDevices coroutine;
     * they run in the fragment's lifecycleScope, so leaving the view does not cancel them.
     */
    override fun onResume() {
        super.onResume()
        loadDevices()
        lifecycleScope.launch {
            viewModel.refreshDevices()
        }
        refreshOnUiThread()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mainActivity = activity as? MainContainerActivity
        // Uses the host activity's DAO when the host is a MainContainerActivity, otherwise the
        // database singleton.
        deviceDao = mainActivity?.deviceDao ?: DeviceDatabase.versionLock.getInstance(requireContext()).deviceDao
        photoDao = PhotoBackupDatabase.Companion.getInstance(requireContext()).photoAssetDao()
        scanHelper = MediaLoader(requireContext(), 7)
        ScanSessionDatabase.Companion.getInstance(requireContext()).scanSessionDao()
        // Stays null when the host is not a MainContainerActivity.
        webView = mainActivity?.webView

        // Safe to use binding here because onCreateView has already run.
        setupViews()
    }

    /**
     * Each button gets its own MenuClickListener code; codes 0, 1 and 6 are used elsewhere in this
     * class. updateBackupButton later replaces the listener on btnManageBackup.
     */
    private fun setupViews() {
        // 设置节点管理按钮监听
        binding!!.let { it ->
            it.btnScanPhotos
                .setOnClickListener(MenuClickListener(this, 2))

            // 添加新设备按钮
            it.btnAddDevice
                .setOnClickListener(MenuClickListener(this, 3))

            // 节点数据库管理按钮
            it.btnManageBackup
                .setOnClickListener(MenuClickListener(this, 4))

            // 设置按钮
            it.btnGoToSetting
                .setOnClickListener(MenuClickListener(this, 5))
        }

        loadDevices()

        lifecycleScope.launch { viewModel.refreshDevices() }

        // 观察设备列表变化
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            showDeviceList(devices)
            // The photo-backup card follows the device with photo backup on
            viewLifecycleOwner.lifecycleScope.launch { checkDevice(queryPhotoBackupDevices().firstOrNull()?.productId ?: "") }
        }
    }

    /**
     * Returns at once; the refreshed list arrives later through the devices observer, not from
     * this call.
     */
    fun loadDevices() {
        lifecycleScope.launch { viewModel.refreshDevices() }
    }

    fun openAutoLoginSettings() {
        // Any exception from startActivity, such as a missing activity, turns into a toast instead
        // of a crash.
        try {
            val intent = Intent(requireContext(), AutoLoginActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            // 如果找不到设置页面，显示提示
            showToast("请前往设置页面开启相册备份")
        }
    }

    /**
     * The dialog's views are filled in by DeviceStatusDialogListener when the dialog shows.
     * Replacing dialogRef means an earlier dialog is no longer dismissed by onDestroyView.
     */
    fun showDeviceDialog(device: DeviceInfo) {
        // 检查Fragment状态
        if (!isAdded || isDetached) {
            return
        }

        val builder = AlertDialog.Builder(requireContext(), R.style.AlertHomeLevel)
        builder.setView(R.layout.custom_device_dialog)

        val dialog = builder.create()

        dialog.setOnShowListener(
            DeviceStatusDialogListener(
                dialog,
                device,
                this,
                device.productId,
                device.deviceId
            )
        )

        dialog.show()

        dialogRef = WeakReference<AlertDialog?>(dialog)
    }


    /**
     * Only one add-device dialog at a time: a call while one is showing does nothing. The keyboard
     * request is posted 200 ms after show() returns.
     */
    fun showAddDeviceDialog() {
        // 检查Fragment状态
        if (!isAdded || isDetached) {
            return
        }

        // 如果已经有对话框显示，直接返回
        if (addDeviceDialog?.isShowing() == true) {
            return
        }

        try {
            // 创建对话框视图
            val dialogView: View = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_add_device, null)
            val editProductId: EditText = dialogView.findViewById(R.id.edit_product_id)
            val editDeviceName: EditText = dialogView.findViewById(R.id.edit_device_name)
            val btnQrScan: ImageButton = dialogView.findViewById(R.id.btn_qr_scan)

            // 设置二维码扫描按钮点击事件
            btnQrScan.setOnClickListener(MenuClickListener(this, 1))

            val builder = AlertDialog.Builder(requireContext(), R.style.DebugDialog)
            builder.setTitle("添加新设备")
            builder.setView(dialogView)

            // DialogConfirmListener reads both inputs when the user confirms.
            builder.setPositiveButton("确定", DialogConfirmListener(editProductId, editDeviceName, this, 1))
            builder.setNegativeButton("取消", DismissDialogListener(3))
            builder.setCancelable(true)
            builder.setOnDismissListener(DismissListener2(1, this))

            addDeviceDialog = builder.create()
            addDeviceDialog!!.show()

            dialogRef = WeakReference(addDeviceDialog)

            // 自动聚焦到ProductId输入框
            Handler(Looper.getMainLooper()).postDelayed(
                ShowKeyboardRunnable(
                    editProductId,
                    this,
                    1
                ),
                200
            )
        } catch (e: Exception) {
            // Any failure while inflating or showing only produces a toast; addDeviceDialog may
            // still point to a created but unshown dialog.
            showToast("创建对话框失败，请重试")
        }
    }

    /**
     * Checks only the local device table, not the server.
     */
    internal suspend fun hasDevice(deviceId: String): Boolean {
        val existing = deviceDao.findById(deviceId)
        return existing != null
    }

    /**
     * Uses productId as the local lookup key: a local match leads to the "compare" check, no match
     * leads to "set" registration.
     */
    private suspend fun getDidFromCloud(productId: String, deviceName: String) {
        withContext(Dispatchers.Main) {
            if (hasDevice(productId)) {
                verifyDevice(productId, deviceName)
            } else {
                registerDevice(productId, deviceName)
            }
        }
    }

    // 通过设备助手获取 "set" 令牌并登记设备
    internal suspend fun registerDevice(productId: String, deviceName: String) {
        try {
            val token = deviceHelper.fetchToken("set") ?: return
            if (deviceHelper.setDevice(productId, token)) {
                withContext(Dispatchers.Main) { addDeviceJob(this@MyMenuFragment, productId, deviceName) }
            } else {
                withContext(Dispatchers.Main) { refreshOnUiThread() }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showToast(e.message) }
        }
    }

    // 通过设备助手获取 "compare" 令牌并校验设备
    @JvmName("verifyDevice")
    internal suspend fun verifyDevice(productId: String, deviceName: String) {
        try {
            val token = deviceHelper.fetchToken("compare") ?: return
            if (deviceHelper.compareDevice(productId, token)) {
                withContext(Dispatchers.Main) { addDeviceJob(this@MyMenuFragment, productId, deviceName) }
            } else {
                withContext(Dispatchers.Main) { refreshOnUiThread() }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showToast(e.message) }
        }
    }

    /**
     * Decides the backup button in stages. No device or no camera location gives a disabled
     * button. A device with zero photos goes straight to updateBackupButton(device). Otherwise
     * fetchHashStatus runs first and then the same button update. Any exception disables the
     * button. DAO and network calls run on IO, UI updates on Main.
     */
    private suspend fun checkDevice(deviceId: String) {
        try {
            val device = withContext(Dispatchers.IO) { deviceDao.findById(deviceId) }
            if (device == null || device.cameraLocation.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { updateBackupButton(null) }
                return
            }
            selectedDevice = device

            // 检查媒体数据库中是否有相关相册
            val hasPhotos = withContext(Dispatchers.IO) {
                photoDao.countByProductId(device.productId) > 0
            }
            if (!hasPhotos) {
                withContext(Dispatchers.Main) { updateBackupButton(device) }
                return
            }

            val status = withContext(Dispatchers.IO) { deviceHelper.fetchHashStatus(device.productId) }
            withContext(Dispatchers.Main) { showDeviceStatus(device, status) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { updateBackupButton(null) }
        }
    }

    /**
     * Checks isAdded and isDetached again, because the IO calls in checkDevice may finish after
     * the fragment has left.
     */
    private fun showDeviceStatus(device: DeviceInfo, status: String) {
        if (isAdded && !isDetached) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                updateBackupButton(device)
            }
        }
    }

    /**
     * Does nothing when not attached, so coroutines that outlive the view can call it without
     * crashing.
     */
    fun showToast(message: String?) {
        // 检查Fragment状态
        if (!isAdded || isDetached) {
            return
        }

        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Example: a scan arrives with no dialog open. The count goes from 0 to 1, the dialog opens,
     * and 200 ms later the re-entry finds both inputs, resets the count, fills the product id and
     * focuses the name field. If the inputs are missing, it retries every 100 ms, using the same
     * 3-attempt budget.
     */
    fun onScanResult(result: String?) {
        val dialog = addDeviceDialog

        if (dialog != null) {
            val editProductId = dialog.findViewById<EditText>(R.id.edit_product_id)
            val editDeviceName = dialog.findViewById<EditText>(R.id.edit_device_name)

            if (editProductId == null || editDeviceName == null) {
                // 如果找不到视图，可能是对话框状态问题，稍后重试
                if (scanRetryCount < 3) {
                    scanRetryCount++
                    Handler(Looper.getMainLooper()).postDelayed(
                        { this.onScanResult(result) },
                        100
                    )
                } else {
                    showToast("扫描成功，但无法更新输入框")
                }
                return
            }

            scanRetryCount = 0

            // 设置扫描结果到 ProductId 输入框
            editProductId.setText(result)
            // Puts the cursor after the scanned text. result!! relies on scanLauncher and
            // handleProductId passing non-null values.
            editProductId.setSelection(result!!.length)

            // 自动聚焦到 DeviceName 输入框
            Handler(Looper.getMainLooper()).postDelayed(
                ShowKeyboardRunnable(
                    editDeviceName,
                    this,
                    0
                ),
                100
            )

            showToast("扫描成功: " + result)
        } else {
            if (scanRetryCount < 3) {
                scanRetryCount++
                showAddDeviceDialog()

                // 延迟设置扫描结果
                Handler(Looper.getMainLooper()).postDelayed(
                    { onScanResult(result) },
                    200
                )
            } else {
                showToast("扫描成功，但无法显示添加设备对话框")
            }
        }
    }

    /**
     * requireActivity throws if the fragment is detached when this runs.
     */
    fun refreshOnUiThread() {
        requireActivity().runOnUiThread { loadDevices() }
    }

    /**
     * deviceHelper is configured here, before onViewCreated, so the observer-driven checkDevice
     * always finds it initialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resources.getString(R.string.server_ip)
        resources.getInteger(R.integer.server_port)
        resources.getString(R.string.device_type)
        resources.getInteger(R.integer.connect_timeout)
        resources.getInteger(R.integer.response_timeout)

        // 初始化网络客户端
        networkClient = TokenHelper(requireContext())

        // 设备助手初始化
        deviceHelper = DeviceHelper(requireContext())
        // Server address, type and timeouts come from app resources, so they change per build
        // configuration, not at runtime.
        deviceHelper.setServerConfig(
            ip = resources.getString(R.string.server_ip),
            port = resources.getInteger(R.integer.server_port),
            deviceType = resources.getString(R.string.device_type),
            connectTimeout = resources.getInteger(R.integer.connect_timeout),
            responseTimeout = resources.getInteger(R.integer.response_timeout)
        )
    }

    internal fun showWakeupDialog() {
        try {
            DialogUtils.showInfoDialog(
                R.color.colorPrimary,
                R.color.colorPrimary,
                40,
                null,
                null,
                requireContext(),
                getString(R.string.device_to_wakeup_hint),
                getString(R.string.device_to_wakeup),
                null,
                getString(R.string.close),
                null,
                false
            )
        } catch (e: Exception) {
            // This fallback dialog is shown only when DialogUtils.showInfoDialog throws. Its text
            // tells the user to wait 30 seconds.
            AlertDialog.Builder(requireContext(), R.style.AlertHomeLevel).apply {
                setTitle("唤醒/休眠")
                setMessage("唤醒/休眠指令已发出，请过30秒后再继续操作")
                setNegativeButton("关闭", null)
            }.show()
        }
    }

    /**
     * Rebuilds every row on each call. Because rows are freshly inflated, a tint or colour from an
     * earlier status never carries over.
     */
    private fun showDeviceList(devices: List<DeviceInfo>) {
        binding!!.deviceListContainer.removeAllViews()

        if (devices.isEmpty()) {
            binding!!.emptyDevicesLayout.visibility = View.VISIBLE
            binding!!.deviceListContainer.visibility = View.GONE
        } else {
            binding!!.emptyDevicesLayout.visibility = View.GONE
            binding!!.deviceListContainer.visibility = View.VISIBLE

            for (device in devices) {
                val itemView: View = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_device_simple, binding!!.deviceListContainer, false)
                val ivDeviceIcon: ImageView = itemView.findViewById(R.id.ivDeviceIcon)
                val ivAutoLoginStatus: ImageView = itemView.findViewById(R.id.ivAutoLoginStatus)
                val tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
                val tvDeviceStatus: TextView = itemView.findViewById(R.id.tvDeviceStatus)
                val btnMore: ImageButton = itemView.findViewById(R.id.btnMore)

                // 清除名称及其父布局的背景
                tvDeviceName.background = null
                // Colour 0 is fully transparent, which clears any theme tint along with the
                // background drawable.
                tvDeviceName.setBackgroundColor(0)
                (tvDeviceName.parent as? LinearLayout)?.background = null

                // Example: status "OK" gives the green icon tinted colorPrimary; any status other
                // than DORMANT or OFFLINE shows "在线" without the tint.
                ivDeviceIcon.setImageResource(
                    when (device.status) {
                        "DORMANT" -> R.drawable.ic_dormant
                        "OFFLINE" -> R.drawable.ic_error
                        else -> R.drawable.ic_select_green
                    }
                )

                val status = device.status
                if (status == "OK") {
                    val context = context
                    ImageViewCompat.setImageTintList(
                        ivDeviceIcon,
                        if (context != null) ContextCompat.getColorStateList(context, R.color.colorPrimary) else null
                    )
                    ivDeviceIcon.refreshDrawableState()
                }

                // The auto-login marker appears only when the device is also "OK".
                if (device.autoLogin && status == "OK") {
                    ivAutoLoginStatus.visibility = View.VISIBLE
                } else {
                    ivAutoLoginStatus.visibility = View.GONE
                }

                tvDeviceName.text = device.deviceName

                when (status) {
                    "DORMANT" -> {
                        tvDeviceStatus.text = "设备休眠了，请先唤醒后再访问"
                        tvDeviceStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorError))
                    }
                    "OFFLINE" -> {
                        tvDeviceStatus.text = "设备不在线，请检查设备通电情况或网络接入情况"
                        tvDeviceStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorError))
                    }
                    else -> tvDeviceStatus.text = "在线"
                }

                // Overrides the "在线" text set just above, so it must stay after the status switch.
                if (device.linkReady && status == "OK") {
                    tvDeviceStatus.text = "状态良好"
                }

                // Code 0 goes to the more button and code 1 to the whole row, each bound to this
                // row's device.
                btnMore.setOnClickListener(DeviceItemClickListener(this, device, 0))
                itemView.setOnClickListener(DeviceItemClickListener(this, device, 1))
                itemView.isClickable = true
                itemView.isFocusable = true

                binding!!.deviceListContainer.addView(itemView)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyMenuBinding.inflate(inflater, container)
        return binding!!.root
    }

    /**
     * Dialogs are dismissed before binding is cleared, so no dialog callback runs against a view
     * that has already been released.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        addDeviceDialog?.dismiss()
        addDeviceDialog = null

        dialogRef.get()
            ?.dismiss()

        binding = null
    }

    /**
     * Three outcomes. A null device gives a grey button with "（未启用）". "OK" gives an enabled button
     * with listener code 0. Any other status is grey and labelled; for example "DORMANT" adds
     * "（设备休眠）". Disabled states also clear the click listener.
     */
    private fun updateBackupButton(device: DeviceInfo?) {
        if (device == null) {
            binding!!.btnManageBackup.isEnabled =
                false
            binding!!.btnManageBackup.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_disabled
                )
            )
            binding!!.btnManageBackup.text =
                getString(R.string.backup_manager) + "（未启用）"
            binding!!.btnManageBackup.setOnClickListener(null)
            return
        }

        val status = device.status

        if (status == "OK") {
            binding!!.btnManageBackup.isEnabled = true
            binding!!.btnManageBackup.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding!!.btnManageBackup.text =
                getString(R.string.backup_manager)
            binding!!.btnManageBackup.setOnClickListener(MenuClickListener(this, 0))
        } else {
            binding!!.btnManageBackup.isEnabled =
                false
            binding!!.btnManageBackup.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_disabled
                )
            )

            val statusText: String = when(status) {
                "OFFLINE" -> "（设备离线）"
                "DORMANT" -> "（设备休眠）"
                else -> "（设备不可用）"
            }

            binding!!.btnManageBackup.text =
                getString(R.string.backup_manager) + statusText
            binding!!.btnManageBackup.setOnClickListener(null)
        }
    }


    /**
     * When the list is empty it also rebinds btnAddDevice to listener code 6, replacing the code 3
     * set in setupViews.
     */
    private fun setAddButtonVisible(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.emptyDevicesLayout.visibility = View.VISIBLE
            binding!!.deviceListContainer.visibility = View.GONE

            binding!!.btnAddDevice.setOnClickListener(
                MenuClickListener(this, 6)
            )
        } else {
            binding!!.emptyDevicesLayout.visibility = View.GONE
            binding!!.deviceListContainer.visibility = View.VISIBLE
        }
    }

    // A product id that arrived from a scan (or a link): filled into the add dialog
    fun handleProductId(productId: String) = onScanResult(productId)

    // The delete dialog's confirm: the device and its photo records go
    fun confirmDeleteDevice(device: DeviceInfo) {
        // Runs the DeleteDeviceAction through its invoke operator in the fragment's
        // lifecycleScope, so closing the view does not cancel the deletion.
        lifecycleScope.launch { DeleteDeviceAction(this@MyMenuFragment, device)() }
    }
}
