/*
 * Adds a device by serial number. A serial that is already present only shows a warning.
 * Otherwise, the type of the server response decides whether the device is added, registered,
 * verified or an error message is shown. When the query throws, a dialog offers a retry that
 * reloads the device list.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备查询结果处理协调器
 */
suspend fun MyMenuFragment.deviceCheckCoroutine(serialNumber: String, deviceName: String) {
    // 设备序列号已存在时直接提示
    if (hasDevice(serialNumber)) {
        withContext(Dispatchers.Main) {
            DialogUtils.showWarningDialog(requireContext(), "该序列号已存在", "重复添加", "确定", null, null, null, false, 488)
        }
    } else {
        // 使用 DeviceHelper 查询设备信息
        try {
            val response = deviceHelper.queryServerResponse(serialNumber)

            // Four ServerResponse subclasses are handled. Only ErrorResponse reads a field of the
            // response.
            when (response) {
                is ServerResponse.DoneResponse -> {
                    addDeviceJob(this@deviceCheckCoroutine, serialNumber, deviceName)
                }
                is ServerResponse.NoHashResponse -> {
                    registerDevice(serialNumber, deviceName)
                }
                is ServerResponse.NeedHashResponse -> {
                    // verifyDevice receives the serial number itself as its address argument.
                    val address = serialNumber
                    verifyDevice(address, deviceName)
                }
                is ServerResponse.ErrorResponse -> {
                    DialogUtils.showError(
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
                // The retry button calls loadDevices instead of repeating this check.
                DialogUtils.showWarningDialog(requireContext(), "设备信息同步失败，请稍后重试", "同步失败", "重新加载", { loadDevices() }, "取消", null, true, 0)
            }
        }
    }
}
