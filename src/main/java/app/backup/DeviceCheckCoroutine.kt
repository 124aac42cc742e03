package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备查询结果处理协调器
 */
suspend fun MyMenuFragment.deviceCheckCoroutine(serialNumber: String, deviceName: String) {
    // 设备序列号已存在时直接提示
    if (isDeviceSerialNumberExists(serialNumber)) {
        // Dialogs must be shown on the main thread; this branch makes no server query.
        withContext(Dispatchers.Main) {
            showDeviceExistsDialog()
        }
    } else {
        // 使用 DeviceHelper 查询设备信息
        try {
            // Any exception thrown here, including one from a branch below, falls to the catch and
            // opens the device sync modal instead of an error dialog.
            val response = deviceHelper.queryServerResponse(serialNumber)

            when (response) {
                is ServerResponse.DoneResponse -> {
                    deviceCheckSaveSuccess(serialNumber, deviceName)
                }
                is ServerResponse.NoHashResponse -> {
                    deviceCheckNoHashDialog(serialNumber, deviceName)
                }
                is ServerResponse.NeedHashResponse -> {
                    // For a response that needs a hash, the serial number is passed as the address
                    // argument.
                    val address = serialNumber
                    deviceCheckVerifyDialog(address, deviceName)
                }
                is ServerResponse.ErrorResponse -> {
                    // Unlike the other branches, this dialog is built without switching to the
                    // main dispatcher, so it relies on the caller's context.
                    showAlertDialog(
                        requireActivity(),
                        response.message,
                        "出错啦！",
                        "确定",
                        null,
                        null
                    )
                }
            }
        } catch (e: Exception) {
            // 查询失败时在主线程中打开设备同步弹窗
            withContext(Dispatchers.Main) {
                deviceSyncModal()
            }
        }
    }
}
