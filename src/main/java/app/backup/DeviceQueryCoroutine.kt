/*
 * Returns getAllDevices from the fragment's DAO, without switching dispatchers.
 */
package app.backup

class DeviceQueryCoroutine(
    private val fragment: MyMenuFragment
) {
    private suspend fun run(): Any? {
        return fragment.deviceDao.getAllDevices()
    }
}
