package app.backup

import android.widget.Toast

/** Upload needs a device with auto-login saved; tells the user where to set one up. */
class NoAutoLoginDeviceCoroutine(private val fragment: DownloadFragment) {
    operator fun invoke() {
        // requireContext throws if the fragment is no longer attached.
        Toast.makeText(fragment.requireContext(), "没有开启自动登录的设备，请先在设置中为设备开启自动登录", Toast.LENGTH_LONG).show()
    }
}
