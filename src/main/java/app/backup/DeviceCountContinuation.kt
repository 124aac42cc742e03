package app.backup

import com.tellalor.digitStorageAndroid.DeviceDatabase

/** 查询设备总数。 */
private suspend fun DeviceDatabase.countDevices(): Int = deviceDao.count()
