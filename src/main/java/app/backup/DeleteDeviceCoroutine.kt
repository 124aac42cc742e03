package app.backup

class DeleteDeviceCoroutine(private val owner: MyMenuFragment, private val key: String) {

    suspend operator fun invoke() {
        // Deletion is delegated entirely to confirmDeleteDevice, for the device stored under the key.
        owner.deviceDao.findById(key)?.let { owner.confirmDeleteDevice(it) }
    }
}
