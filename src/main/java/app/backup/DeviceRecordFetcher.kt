package app.backup

import com.tellalor.digitStorageAndroid.DeviceDatabase

/**
 * 获取设备记录
 */
private suspend fun DeviceDatabase.getLocalDeviceRecord(key: String) = deviceDao.findById(key)
