package app.backup

/** 查询设备总数。 */
private suspend fun DeviceOwner.countDevices(): Int = deviceDao.count()
