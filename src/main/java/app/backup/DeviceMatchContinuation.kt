/*
 * Resolves a tapped list entry to a device by name, stores its ID, and shows a marked label on the
 * UI thread.
 */
package app.backup

import android.widget.AdapterView
import com.tellalor.digitStorageAndroid.AutoLoginActivity

/** 按设备列表项的名称查询匹配的设备。 */
private suspend fun matchDeviceItem(parent: AdapterView<*>?, position: Int, context: AutoLoginActivity) {
    // Removing the " ✓" marker lets an already-selected entry match its stored name.
    val deviceName = parent?.getItemAtPosition(position).toString().removeSuffix(" ✓")
    val deviceInfo = context.deviceDao.findByName(deviceName)
    if (deviceInfo != null) {
        context.selectedDeviceId = deviceInfo.deviceId
        context.runOnUiThread {
            context.tvSelectDevice.text = deviceInfo.deviceName + " ✓"
        }
    }
    context.connected = false
}
