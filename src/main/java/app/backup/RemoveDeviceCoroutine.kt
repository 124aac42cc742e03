/*
 * Deletes a device's photo records by product id, then its device record by id, and clears the
 * owner's lastId when it pointed at that device.
 */
package app.backup

class RemoveDeviceCoroutine(private val owner: MyMenuFragment, private val device: DeviceInfo) {
    suspend operator fun invoke() {
        // 删除照片记录
        val photoDao = owner.photoDao
        executeOnDatabase(photoDao.database, PhotoIdQuery(photoDao, device.productId, 1))

        // 删除设备记录
        val deviceDao = owner.deviceDao
        executeOnDatabase(deviceDao.database, DeviceDeleteQuery(deviceDao, device.deviceId))

        // 如果删除的是当前设备，清除当前设备ID
        if (owner.lastId != null && owner.lastId == device.deviceId) {
            owner.lastId = null
        }
    }
}
