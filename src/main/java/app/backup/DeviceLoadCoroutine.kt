/*
 * Returns every stored device; a null deviceDao throws NullPointerException.
 */
package app.backup

class DeviceLoadCoroutine(private val repository: DownloadFragment) {
    suspend operator fun invoke(): List<DeviceInfo> = repository.deviceDao!!.getAll()
}
