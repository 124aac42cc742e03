package app.backup

/**
 * 获取设备记录
 */
private suspend fun DeviceManager.getLocalDeviceRecord(key: String) = deviceDao.findByKey(key)
