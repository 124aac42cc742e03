package app.backup

import android.widget.Toast

/** Reports that the device list could not be read, so no upload was started. */
class DeviceLoadErrorCoroutine(private val fragment: DownloadFragment, private val error: Exception) {
    operator fun invoke() {
        // A null message is shown as the text "null" after the prefix.
        Toast.makeText(fragment.requireContext(), "加载设备失败: " + error.message, Toast.LENGTH_SHORT).show()
    }
}
