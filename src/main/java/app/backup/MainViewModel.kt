package app.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tellalor.digitStorageAndroid.DeviceDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State the main screen shares with its tabs: the saved devices (My Menu's list) and a URL waiting
 * to be opened on the home tab.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as an empty list, so observers see no devices rather than null before the first
     * refresh.
     */
    val devices = MutableLiveData<List<DeviceInfo>>(emptyList())

    val pendingUrl = MutableLiveData<String?>()

    /** Reads deviceinfo again and publishes it to devices. */
    suspend fun refreshDevices() {
        // The database read runs on the IO dispatcher. LiveData's setValue needs the main thread,
        // so call this from a main-thread coroutine.
        val all = withContext(Dispatchers.IO) {
            DeviceDatabase.versionLock.getInstance(getApplication()).deviceDao.getAll()
        }
        devices.value = all
    }
}
