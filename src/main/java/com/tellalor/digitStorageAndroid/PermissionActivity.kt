/*
 * Shows a fixed list of five permission and connectivity rows, each with an icon, a title, a
 * description and a colored status label, and opens the app's system settings page when any row is
 * tapped. onCreate builds the list in memory, draws it once and then refreshes it, and onResume
 * refreshes again so changes made in settings appear when the user comes back. A refresh rewrites
 * each item's status in place and then rebuilds every row view from scratch. The binding and the
 * item list are shared state that onCreate must set before either helper runs.
 */
package com.tellalor.digitStorageAndroid

import app.backup.PermissionItem
import app.backup.PermissionStatus
import app.backup.PermissionType
import com.tellalor.digitStorageAndroid.databinding.ActivityPermissionBinding
import com.tellalor.digitStorageAndroid.databinding.ItemPermissionBinding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import java.util.ArrayList

class PermissionActivity : AppCompatActivity() {

    companion object {
        // The screen's flags constant, as MultiClickListener's permission rows read it
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ActivityPermissionBinding
    /**
     * Holds mutable items whose status fields are overwritten on each refresh; the list order is
     * the on-screen order.
     */
    private lateinit var permissionItems: ArrayList<PermissionItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The starting statuses only last until the first refresh. FILE_ACCESS starts as GRANTED,
        // and the refresh keeps it that way.
        permissionItems = arrayListOf(
            PermissionItem(PermissionType.WIFI_NETWORK, PermissionStatus.NOT_DETERMINED),
            PermissionItem(PermissionType.CELLULAR_NETWORK, PermissionStatus.NOT_DETERMINED),
            PermissionItem(PermissionType.CAMERA, PermissionStatus.NOT_DETERMINED),
            PermissionItem(PermissionType.PHOTO_LIBRARY, PermissionStatus.NOT_DETERMINED),
            PermissionItem(PermissionType.FILE_ACCESS, PermissionStatus.GRANTED)
        )
        binding.btnBack.setOnClickListener {
            finish()
        }
        // The first render shows the placeholder statuses, and the refresh right after replaces
        // them with checked values and renders again.
        renderPermissionItems()
        refreshPermissionStatuses()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so on first launch the statuses are checked and
        // drawn more than once.
        refreshPermissionStatuses()
    }

    /**
     * Each item's status is derived from a live check, and the new value is written back into the
     * same item object so that the render reads it.
     */
    private fun refreshPermissionStatuses() {
        permissionItems.forEach { item ->
            val grantedStatus = PermissionStatus.GRANTED
            val deniedStatus = PermissionStatus.DENIED
            val unknownStatus = PermissionStatus.NOT_DETERMINED
            val restrictedStatus = PermissionStatus.RESTRICTED
            // The when has no else branch, so it must cover every PermissionType; adding a type
            // needs a branch here and in the icon mapping in renderPermissionItems.
            item.status = when (item.type) {
                PermissionType.CAMERA -> {
                    val result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    when (result) {
                        PackageManager.PERMISSION_GRANTED -> grantedStatus
                        PackageManager.PERMISSION_DENIED -> deniedStatus
                        else -> unknownStatus
                    }
                }
                PermissionType.PHOTO_LIBRARY -> {
                    // On Android 13 and later the row counts as GRANTED only when both the image
                    // and the video read permissions are held. If only one is held, it shows
                    // DENIED, and this path never yields NOT_DETERMINED.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val hasImages = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                        val hasVideos = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                        if (hasImages && hasVideos) grantedStatus else deniedStatus
                    } else {
                        val result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        when (result) {
                            PackageManager.PERMISSION_GRANTED -> grantedStatus
                            PackageManager.PERMISSION_DENIED -> deniedStatus
                            else -> unknownStatus
                        }
                    }
                }
                // No check is made, so this row always reads GRANTED.
                PermissionType.FILE_ACCESS -> grantedStatus
                PermissionType.WIFI_NETWORK -> {
                    val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    // This reports whether the current active network uses Wi-Fi, not whether a
                    // permission is held. With no active network the capabilities are null, the
                    // comparison with true is false, and the row shows RESTRICTED.
                    val onWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                    if (onWifi) grantedStatus else restrictedStatus
                }
                PermissionType.CELLULAR_NETWORK -> {
                    val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    // This reads the same active network as the Wi-Fi branch, so on Wi-Fi this row
                    // is RESTRICTED. With no network at all, both rows are RESTRICTED.
                    val onCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                    if (onCellular) grantedStatus else restrictedStatus
                }
            }
        }
        renderPermissionItems()
    }

    private fun renderPermissionItems() {
        // Clearing first is required because this runs on every refresh; without it, each call
        // would append a second copy of all five rows.
        binding.permissionListContainer.removeAllViews()
        permissionItems.forEach { item ->
            val container = ItemPermissionBinding.inflate(LayoutInflater.from(this))
            // ivPermissionIcon
            container.ivPermissionIcon.setImageResource(
                when (item.type) {
                    PermissionType.WIFI_NETWORK -> R.drawable.ic_wifi
                    PermissionType.CELLULAR_NETWORK -> R.drawable.ic_cellular
                    PermissionType.CAMERA -> R.drawable.ic_camera
                    PermissionType.PHOTO_LIBRARY -> R.drawable.ic_photo_library
                    PermissionType.FILE_ACCESS -> R.drawable.ic_folder
                }
            )

            container.tvPermissionName.text = item.type.title
            container.tvPermissionDescription.text = item.type.description
            val status = item.status
            container.tvPermissionStatus.text = status.label
            // Each of the four statuses maps to a fixed framework color, and the label text comes
            // from the status itself.
            container.tvPermissionStatus.setTextColor(
                ContextCompat.getColor(
                    this, when (status) {
                        PermissionStatus.GRANTED -> android.R.color.holo_green_dark
                        PermissionStatus.DENIED -> android.R.color.holo_red_dark
                        PermissionStatus.RESTRICTED -> android.R.color.holo_orange_dark
                        PermissionStatus.NOT_DETERMINED -> android.R.color.darker_gray
                    }
                )
            )
            // 打开应用的系统权限设置
            container.root.setOnClickListener {
                // Every row opens the same app details settings screen, whatever its type.
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                )
            }

            // Rows are appended in list order, so the display follows the order given in onCreate.
            binding.permissionListContainer.addView(container.root)
        }
    }

}
