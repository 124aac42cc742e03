/*
 * Looks up the device by ID and passes it to confirmDeleteDevice; an unknown ID does nothing.
 */
package app.backup

/** 确认删除设备。 */
private suspend fun MyMenuFragment.deleteDevice(deviceId: String, deviceName: String) {
    deviceDao.findById(deviceId)?.let { confirmDeleteDevice(it) }
}
