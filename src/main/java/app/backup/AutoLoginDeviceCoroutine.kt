package app.backup

import com.tellalor.digitStorageAndroid.AutoLoginActivity

/**
 * 协调器：根据设备 ID 查询设备信息
 */
suspend fun AutoLoginActivity.autoLoginDeviceCoroutine() = deviceDao.getById(selectedDeviceId)
