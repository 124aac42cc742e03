/*
 * Hosts a bottom-tab shell that swaps one of four fragments into a single container while one
 * WebView, owned by the activity, survives every tab change. onCreate first checks an agreement
 * flag in shared preferences, then builds the helpers and registers the file-picker and QR-scan
 * result launchers. It then configures the WebView with the JS bridge and its clients, shows the
 * menu fragment, wires the tab listeners and starts coroutines that refresh saved devices. URLs
 * arriving through intent extras or the view model's pendingUrl all go through openUrl. currentTab
 * holds the tag of the visible fragment and gates switchTab, and onDestroy releases helpers only
 * if onCreate got far enough to create them.
 */
package com.tellalor.digitStorageAndroid

import app.backup.BackPressHandler
import app.backup.ContainerRefreshTask
import app.backup.DeviceDao
import app.backup.DeviceHelper
import app.backup.DownloadFragment
import app.backup.DownloadManagerHelper
import app.backup.FileChooserHandler
import app.backup.HomeWebFragment
import app.backup.MainChromeClient
import app.backup.MainViewModel
import app.backup.DownloadWebViewClient
import app.backup.MyMenuFragment
import app.backup.SettingsFragment
import app.backup.Tab
import app.backup.TabLongClickListener
import app.backup.TabTouchListener
import com.tellalor.digitStorageAndroid.databinding.ActivityMainContainerBinding

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.journeyapps.barcodescanner.CaptureActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException

class MainContainerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainContainerBinding
    /**
     * Created once in onCreate and reused across tabs; it stays null if onCreate returns early for
     * the agreement check, which is why callers use safe calls on it.
     */
    var webView: WebView? = null
        private set

    /**
     * onDestroy tests isInitialized on this field because onCreate can finish the activity before
     * assigning it.
     */
    lateinit var downloadHandler: DownloadManagerHelper
        private set
    /**
     * Built with a lambda that returns filePickerLauncher rather than the launcher itself, because
     * the launcher is registered later in onCreate than this handler is constructed.
     */
    lateinit var uploadHandler: FileChooserHandler
    private lateinit var androidBridge: AndroidBridge

    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var qrScanLauncher: ActivityResultLauncher<Intent>

    internal lateinit var deviceHelper: DeviceHelper
    lateinit var deviceDao: DeviceDao
    /**
     * A second DeviceDao built with DeviceDao(this) in onCreate, separate from the database-backed
     * deviceDao, and used only to start startDeviceUpdate.
     */
    private lateinit var storageHelper: DeviceDao

    private val viewModel: MainViewModel by viewModels()

    /**
     * Starts as "home" but onCreate overwrites it with the container fragment's tag, or "my_menu";
     * switchTab compares Tab.tag against it to skip reselecting the visible tab.
     */
    @JvmField var currentTab = "home"

    companion object {
        private const val JS_INTERFACE_NAME = "AndroidBridge"
    }

    suspend fun resolveServerAddress(host: String, port: Int) {
        try {
            // 查询设备状态
            val statusResult = deviceHelper.fetchDeviceStatus(host)
            val baseUrl = deviceHelper.buildServerUrl(host)
            val localIp = when {
                statusResult == "nolocal" -> null
                else -> resolveLocalIp(statusResult)
            }
            // 在IO线程保存
            withContext(Dispatchers.IO) {
                deviceDao.updateDevice(port, baseUrl, localIp)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the input only when InetAddress.getByName accepts it, otherwise null; a null input
     * also comes back as null. A literal address parses directly, but a hostname can trigger a DNS
     * lookup on the calling thread.
     */
    private fun resolveLocalIp(statusResult: String?): String? {
        return when {
            statusResult == "nolocal" -> null
            else -> try { InetAddress.getByName(statusResult); statusResult } catch (_: UnknownHostException) { null }
        }
    }

    /**
     * A missing or empty "url_to_load" extra does nothing. Otherwise the switch to home runs now
     * and openUrl runs 100 ms later, and openUrl posts its own 100 ms delay, so the page load
     * starts about 200 ms after the intent is handled.
     */
    private fun openUrlFromIntent(intent: Intent?) {
        intent?.getStringExtra("url_to_load")?.takeIf { it.isNotEmpty() }?.let { url ->
            switchTab(Tab.HOME)
            Handler(Looper.getMainLooper()).postDelayed({
                openUrl(url)
            }, 100)
        }
    }

    /**
     * Always moves to the home tab first, which is a no-op if home is already shown; the load is
     * posted to the main looper 100 ms later instead of running inline. If the WebView does not
     * exist yet, the URL is dropped.
     */
    fun openUrl(url: String) {
        switchTab(Tab.HOME)
        Handler(Looper.getMainLooper()).postDelayed({
            webView?.loadUrl(url)
        }, 100)
    }

    /**
     * The scan result comes back through qrScanLauncher to androidBridge.onQrScanResult. If this
     * is called before onCreate registers the launcher, the uninitialized-lateinit exception is
     * caught and only the toast appears.
     */
    fun startQrScan() {
        try {
            val intent = Intent(this, CaptureActivity::class.java).apply {
                putExtra("SCAN_CAMERA_ID", 0)
                putExtra("PROMPT_MESSAGE", "将二维码放入框内扫描")
                putExtra("BEEP_ENABLED", true)
                putExtra("BARCODE_IMAGE_ENABLED", false)
                putExtra("SCAN_ORIENTATION_LOCKED", false)
            }
            qrScanLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "无法启动扫描功能", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each switch builds a new fragment instance, so the previous tab's fragment state is
     * discarded; only activity-held objects such as the WebView carry over.
     */
    fun switchTab(tab: Tab) {
        val tag = tab.tag
        if (currentTab == tag) return
        
        // 在Tab切换前先更新UI，确保Tab样式立即更改
        runOnUiThread {
            binding.bottomNavigationRoot.tabHome.isSelected = tab == Tab.HOME
            binding.bottomNavigationRoot.tabMyMenu.isSelected = tab == Tab.MY_MENU
            binding.bottomNavigationRoot.tabFiles.isSelected = tab == Tab.DOWNLOAD
            binding.bottomNavigationRoot.tabSettings.isSelected = tab == Tab.SETTINGS
        }
        
        // 然后执行Fragment切换
        val fragment: Fragment = when (tab) {
            Tab.HOME -> HomeWebFragment()
            Tab.DOWNLOAD -> DownloadFragment()
            Tab.MY_MENU -> MyMenuFragment()
            Tab.SETTINGS -> SettingsFragment()
        }
        // commitNow applies the replace synchronously, but it throws once state has been saved.
        // The fallback then queues the same replace with commitAllowingStateLoss, and currentTab
        // is updated on either path.
        try {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(0, 0, 0, 0)
                .replace(R.id.fragmentContainer, fragment, tag)
                .commitNow()
            currentTab = tag
        } catch (e: Exception) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(0, 0, 0, 0)
                .replace(R.id.fragmentContainer, fragment, tag)
                .commitAllowingStateLoss()
            currentTab = tag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 检查是否已同意用户协议
        val sharedPreferences = getSharedPreferences("digit_storage_prefs", MODE_PRIVATE)
        val userAgreed = sharedPreferences.getBoolean("user_agreed", false)

        // Without the flag the activity hands off to SplashActivity and returns before any field
        // is set, leaving webView null and the lateinit helpers unassigned.
        if (!userAgreed) {
            // 如果未同意用户协议，则跳转到SplashActivity
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
            finish() // 结束当前Activity
            return
        }


        // deviceDao must be assigned before the coroutine further down iterates
        // deviceDao.getAll().
        deviceDao = DeviceDatabase.versionLock.getInstance(this).deviceDao
        // 初始化组件
        downloadHandler = DownloadManagerHelper(this)
        uploadHandler = FileChooserHandler { filePickerLauncher }
        androidBridge = AndroidBridge(this)

        // 初始化 DeviceHelper 并配置服务器设置
        deviceHelper = DeviceHelper(this)
        deviceHelper.configureServer(
            host = resources.getString(R.string.server_ip),
            port = resources.getInteger(R.integer.server_port),
            deviceType = resources.getString(R.string.device_type),
            connectTimeout = resources.getInteger(R.integer.connect_timeout),
            responseTimeout = resources.getInteger(R.integer.response_timeout)
        )

        // 确保下载目录存在
        try {
            // Falls back to internal filesDir when external storage is unavailable; mkdirs
            // failures are ignored.
            val downloadDir = File(getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) ?: filesDir, "下载")
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }

        } catch (_: Exception) {
        }

        // Launcher
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            uploadHandler.onFileChooserResult(result)
        }
        // Launchers are registered here in onCreate, before the activity is started, which the
        // result API requires.
        qrScanLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            androidBridge.onQrScanResult(result)
        }

        // 初始化共享 WebView（单一实例复用）
        webView = WebView(this).apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                allowFileAccess = true
                allowContentAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                safeBrowsingEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            // Exposes androidBridge to page JavaScript under the name JS_INTERFACE_NAME; onDestroy
            // removes it by the same name.
            addJavascriptInterface(androidBridge, JS_INTERFACE_NAME)
            webViewClient = DownloadWebViewClient(this@MainContainerActivity)
            webChromeClient = MainChromeClient(this@MainContainerActivity)
        }

        // 默认显示我的菜单
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            // Runs only when the container is empty, as on a fresh start; after recreation the
            // fragment manager restores the previous fragment and this add is skipped.
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, MyMenuFragment(), "my_menu")
                .commitNowAllowingStateLoss()
        }
        // Reads the tag of whichever fragment is now in the container, restored or newly added, so
        // the highlight matches what is shown.
        currentTab = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)?.tag ?: "my_menu"
        runOnUiThread {
            binding.bottomNavigationRoot.tabHome.isSelected = currentTab == Tab.HOME.tag
            binding.bottomNavigationRoot.tabMyMenu.isSelected = currentTab == Tab.MY_MENU.tag
            binding.bottomNavigationRoot.tabFiles.isSelected = currentTab == Tab.DOWNLOAD.tag
            binding.bottomNavigationRoot.tabSettings.isSelected = currentTab == Tab.SETTINGS.tag
        }

        // 设置Tab长按和触摸监听器
        val tabLongClickListener = TabLongClickListener()
        // One listener instance is shared by all four tabs.
        binding.bottomNavigationRoot.tabHome.setOnLongClickListener(tabLongClickListener)
        binding.bottomNavigationRoot.tabMyMenu.setOnLongClickListener(tabLongClickListener)
        binding.bottomNavigationRoot.tabFiles.setOnLongClickListener(tabLongClickListener)
        binding.bottomNavigationRoot.tabSettings.setOnLongClickListener(tabLongClickListener)

        // 设置Tab触摸监听器
        val tabTouchListener = TabTouchListener()
        binding.bottomNavigationRoot.tabHome.setOnTouchListener(tabTouchListener)
        binding.bottomNavigationRoot.tabMyMenu.setOnTouchListener(tabTouchListener)
        binding.bottomNavigationRoot.tabFiles.setOnTouchListener(tabTouchListener)
        binding.bottomNavigationRoot.tabSettings.setOnTouchListener(tabTouchListener)

        // 点击事件绑定
        val tabClickListener = View.OnClickListener { view ->
            when (view) {
                // Click dispatch compares the clicked view by identity against the binding's tab
                // views.
                binding.bottomNavigationRoot.tabHome -> switchTab(Tab.HOME)
                binding.bottomNavigationRoot.tabMyMenu -> switchTab(Tab.MY_MENU)
                binding.bottomNavigationRoot.tabFiles -> switchTab(Tab.DOWNLOAD)
                binding.bottomNavigationRoot.tabSettings -> switchTab(Tab.SETTINGS)
            }
        }
        binding.bottomNavigationRoot.tabHome.setOnClickListener(tabClickListener)
        binding.bottomNavigationRoot.tabMyMenu.setOnClickListener(tabClickListener)
        binding.bottomNavigationRoot.tabFiles.setOnClickListener(tabClickListener)
        binding.bottomNavigationRoot.tabSettings.setOnClickListener(tabClickListener)

        // 返回键处理
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))

        // 处理Intent，可能包含要加载的URL
        openUrlFromIntent(intent)

        // 异步获取服务器地址
        lifecycleScope.launch {
            // Each saved device: its LAN address (islocal) and status from the relay, then the list
            for (device in deviceDao.getAll()) ContainerRefreshTask(this@MainContainerActivity, device)(this)
            // Runs after the loop over saved devices, inside the same coroutine.
            viewModel.refreshDevices()
        }

        // 监听链接变化并在首页打开
        viewModel.pendingUrl.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                openUrl(url)
            }
        }

        // Failures while building storageHelper are swallowed so the rest of startup is
        // unaffected.
        try {
            storageHelper = DeviceDao(this)
            lifecycleScope.launch {
                storageHelper.startDeviceUpdate()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放 WebView
        webView?.apply {
            // The WebView is stopped, unbound from the bridge and pointed at about:blank; the safe
            // call skips this when onCreate ended early.
            stopLoading()
            removeJavascriptInterface(JS_INTERFACE_NAME)
            loadUrl("about:blank")
        }

        // 释放 DownloadHandler (none when onCreate sent the user back to the agreement first)
        if (!::downloadHandler.isInitialized) return
        // Runs only past the guard above, which also covers androidBridge and uploadHandler, since
        // all three are assigned together in onCreate.
        downloadHandler.release()

        // 释放 AndroidBridge
        androidBridge.release()

        // 释放 UploadHandler
        uploadHandler.release()

    }

    // onNewIntent()中处理新的Intent
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later getIntent calls see this one, not the intent
        // that first started the activity.
        setIntent(intent)
        openUrlFromIntent(intent)
    }
}
