/*
 * Fetches every device from the DAO on the IO dispatcher and returns the first.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceLoadCoroutine2(
    private val deviceDao: DeviceDao
) {
    private suspend fun run(): Any? {
        return withContext(Dispatchers.IO) {
            deviceDao.getAll()[0]
        }
    }
}
