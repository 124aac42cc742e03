package com.tellalor.digitStorageAndroid

import app.backup.BackupJob
import app.backup.HttpClient
import app.backup.HttpClientBuilder
import app.backup.IntentExtrasCompat
import app.backup.TokenHelper

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.tellalor.digitStorageAndroid.databinding.ActivityFileBackupManagerBinding

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileBackupManagerActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityFileBackupManagerBinding
    private lateinit var autoLoginHelper: TokenHelper
    private var items: List<DownloadItem> = emptyList()
    private var productId: String = ""
    private var deviceName: String = ""
    private lateinit var wakeLock: PowerManager.WakeLock
    private val httpClient = HttpClient(
        HttpClientBuilder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            // The read timeout allows up to five minutes of waiting between reads. Connect and
            // write timeouts stay at 30 seconds.
            readTimeout(300, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
    )
    private var pendingPath: String? = null
    private var currentPath: String? = null
    private var lastError: String? = null
    private var isUploading = false
    private var job: BackupJob? = null
    private var successCount = 0
    private var failureCount = 0
    private var retryCount = 0
    private var progress = 0.0
    private var startTime = 0L
    private var lastUpdateTime = 0L
    private var totalBytes = 0L
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityFileBackupManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // On API 33 and later the items come from the compat helper; older versions use the
        // deprecated typed extra "extra_files". orEmpty turns a missing extra into an empty list.
        items = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            IntentExtrasCompat.getDownloadItems(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<DownloadItem>("extra_files")
        }.orEmpty()
        
        productId = intent.getStringExtra("product_id").orEmpty()
        intent.getStringExtra("device_name") ?: getString(R.string.unknown_device)
        
        autoLoginHelper = TokenHelper(this)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FileBackup::UploadWakeLock")
        // Not reference-counted, so one release frees the lock however many times it was acquired.
        wakeLock.setReferenceCounted(false)
        
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        binding.ivExpandHint.setOnClickListener {
            showToast("创建目录功能开发中")
        }
        
        binding.btnUpload.setOnClickListener {
            lifecycleScope.launch {
                // All items run one after another inside a single coroutine tied to the activity
                // lifecycle. If the activity is destroyed, the loop stops.
                items.forEach { item -> uploadItem(item, this@FileBackupManagerActivity) }
            }
        }
        
        autoLoginHelper.startPurchase(productId) { success ->
            if (!success) {
                showToast("自动登录失败")
            }
        }
        
        // With no items, the list is hidden and the upload button stays disabled.
        if (items.isEmpty()) {
            binding.tvEmptyState.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            binding.btnUpload.isEnabled = false
        } else {
            binding.tvEmptyState.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.btnUpload.isEnabled = true
            
            binding.fileListContainer.removeAllViews()
            items.forEachIndexed { index, item ->
                val itemView = LayoutInflater.from(this)
                    .inflate(R.layout.item_file_simple, binding.fileListContainer, false)
                
                val ivFileIcon = itemView.findViewById<ImageView>(R.id.ivFileIcon)
                ivFileIcon.setImageResource(item.getIconRes())
                val iconColor = item.getIconColor()
                if (iconColor != null) {
                    // The icon colour is converted to Int and used as a colour resource id, not as
                    // a raw ARGB value.
                    ivFileIcon.setColorFilter(getColor(iconColor.toInt()))
                } else {
                    ivFileIcon.clearColorFilter()
                }
                
                itemView.findViewById<TextView>(R.id.tvFileName).text = item.name
                itemView.findViewById<TextView>(R.id.tvFileInfo).text = item.getSizeText()
                
                binding.fileListContainer.addView(itemView)
                
                // Dividers go only between rows, so n items get n-1 dividers.
                if (index < items.size - 1) {
                    val divider = View(this).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1
                        )
                        setBackgroundColor(getColor(R.color.divider))
                    }
                    binding.fileListContainer.addView(divider)
                }
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // The job is cancelled before the wake lock is released.
        job?.cancel()
        releaseWakeLock()
    }
    
    private fun releaseWakeLock() {
        try {
            // The isHeld check avoids releasing a lock that is not held. Any exception is
            // swallowed so that teardown still completes.
            if (wakeLock.isHeld) wakeLock.release()
        } catch (_: Exception) {}
    }
    
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    
    companion object {
        const val DEFAULT_FLAG = 0
        
        suspend fun uploadItem(item: DownloadItem, activity: FileBackupManagerActivity): String {
            // This runs on the IO dispatcher and only returns the computed remote path.
            return withContext(Dispatchers.IO) {
                buildRemotePath(activity.currentPath, item.name)
            }
        }
        
        // Without a current path, files go to the default upload folder
        fun buildRemotePath(currentPath: String?, fileName: String): String {
            return when {
                // A null path and an empty path both fall back to the default folder.
                currentPath.isNullOrEmpty() -> "/文件上传/$fileName"
                // The root path maps straight to "/name", with no extra separator.
                currentPath == "/" -> "/$fileName"
                else -> {
                    // The path is trimmed and given a leading slash. For example, " docs/" becomes
                    // "/docs/", then "/docs", then "/docs/a.txt".
                    val normalized = currentPath.trim().let { if (it.startsWith("/")) it else "/$it" }
                    // Only one trailing slash is dropped, so "/a//" yields "/a//name".
                    val persistedPath = if (normalized.endsWith("/")) normalized.dropLast(1) else normalized
                    "${persistedPath}/$fileName"
                }
            }
        }
    }
}
