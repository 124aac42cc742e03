/*
 * Reads files handed to the app by share and view intents, collects each one's details, and on
 * request saves them while reporting progress through LiveData. handleIntent pulls the URIs out of
 * the intent, sets busy and a progress text, and launches importUris on the IO dispatcher.
 * importUris reads each URI in turn and publishes the results on the main thread. save then works
 * through that published list and sets saved.
 */
package app.backup

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileImportViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * getCacheDir casts this value to File, so anything else stored here makes getCacheDir throw
     * ClassCastException.
     */
    private val cacheDirLazy = LazyValue(DownloadCallback(2, this))

    /**
     * Set to true by handleIntent and save; importUris and resetState set it back to false.
     */
    @JvmField val busyState = MutableLiveData(false)
    val busy: LiveData<Boolean> = busyState

    private val statusState = MutableLiveData<List<String>>(emptyList())
    val status: LiveData<List<String>> = statusState

    @JvmField val message = MutableLiveData<String?>()

    /**
     * Stays null until an import finishes, and save returns at once while it is null.
     */
    @JvmField val importedFiles = MutableLiveData<ArrayList<ContentFileInfo>?>()
    val importedFilesValue: LiveData<ArrayList<ContentFileInfo>?> = importedFiles

    private val finishedState = MutableLiveData(false)
    val finished: LiveData<Boolean> = finishedState

    /** Why nothing could be read or saved; null while there is no error. */
    @JvmField val errorMessage = MutableLiveData<String?>()

    /** The files the last save wrote into the download folder. */
    @JvmField val processedFiles = MutableLiveData<List<ContentFileInfo>>()

    private val savedState = MutableLiveData(false)
    val saved: LiveData<Boolean> = savedState

    init {
        // Reading the cache folder here forces cacheDirLazy to compute its value while the view
        // model is being built.
        val cacheDir = getCacheDir()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }

    /**
     * Throws when the resolver gives no stream. Both streams are closed by use, even if the copy
     * throws, and an existing destination file is overwritten.
     */
    fun copyUriToFile(uri: Uri, destination: File) {
        val inputStream = getApplication<Application>().contentResolver.openInputStream(uri)
            ?: throw Exception("无法打开输入流")
        inputStream.use { input ->
            FileOutputStream(destination).use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * Tries four sources in order: the provider's DISPLAY_NAME column, the file name of the URI
     * path, the last path segment, and finally a timestamp name.
     */
    fun resolveDisplayName(uri: Uri): String {
        val resolver = getApplication<Application>().contentResolver
        val rawName = resolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // getColumnIndex returns -1 when the provider has no such column; an empty cursor also
            // gives null, which moves on to the path.
            if (index >= 0 && cursor.moveToFirst()) {
                cursor.getString(index)
            } else {
                null
            }
        } ?: uri.path?.let { path -> File(path).name }
        ?: uri.lastPathSegment
        ?: ("file_" + System.currentTimeMillis())

        // Drop any query or fragment part and any directory part left in the name
        val sanitized = File(rawName.substringBefore('?').substringBefore('#')).name
        // For example, "a/b/x.txt?v=1" becomes "a/b/x.txt" and then "x.txt", while a raw name of
        // ".." is replaced by a timestamp name.
        return if (sanitized.isEmpty() || sanitized == "." || sanitized == "..") {
            "imported_file_" + System.currentTimeMillis()
        } else {
            sanitized
        }
    }

    /**
     * Uses the provider's SIZE column first, then the stream's available() count, and returns 0
     * when neither yields a value or opening the stream throws.
     */
    fun queryFileSize(uri: Uri): Long {
        val resolver = getApplication<Application>().contentResolver
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (sizeIndex >= 0 && cursor.moveToFirst()) {
                // The use block is inline, so returning here still closes the cursor first.
                return cursor.getLong(sizeIndex)
            }
        }
        return try {
            resolver.openInputStream(uri)?.use { it.available().toLong() } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    suspend fun importUris(uris: List<Uri>) {
        val importedFileList = ArrayList<ContentFileInfo>()
        for ((index, uri) in uris.withIndex()) {
            withContext(Dispatchers.Main) {
                // With three URIs, the second pass shows 2/3.
                message.value = "正在处理 ${index + 1}/${uris.size}..."
            }
            val fileInfo = withContext(Dispatchers.IO) {
                // Any exception for one URI becomes null, so that file is skipped and the loop
                // goes on.
                try {
                    // Only read here: name, size and type; Save copies the files.
                    contentUriLoader(uri)
                } catch (e: Exception) {
                    null
                }
            }
            if (fileInfo != null) {
                importedFileList.add(fileInfo)
            }
            // Short pause between consecutive files
            if (index < uris.size - 1) {
                delay(100)
            }
        }
        // An empty input list skips the loop and ends here with an empty list and the error text.
        withContext(Dispatchers.Main) {
            importedFiles.value = importedFileList
            busyState.value = false
            message.value = null
            finishedState.value = true
            if (importedFileList.isEmpty()) errorMessage.value = "无法读取分享的文件"
        }
    }

    override fun onCleared() {
        // Clears every piece of exposed state when the view model is destroyed.
        resetState()
    }

    private fun resetState() {
        statusState.value = emptyList()
        errorMessage.value = null
        savedState.value = false
        busyState.value = false
        importedFiles.value = null
        message.value = null
        finishedState.value = false
    }

    fun getCacheDir(): File = cacheDirLazy.value as File

    /**
     * Saves every read file into the download folder, one after another on the IO dispatcher with
     * a progress text, then publishes what was saved; saved turns true when at least one was.
     */
    fun save() {
        // These LiveData writes use value, so save must be called on the main thread.
        val files: List<ContentFileInfo> = importedFiles.value ?: return
        busyState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val savedFiles = ArrayList<ContentFileInfo>()
            for ((index, file) in files.withIndex()) {
                withContext(Dispatchers.Main) {
                    // Runs the per-file step for this index on the main thread before that file is
                    // handled.
                    SaveFilesCoroutine(files, this@FileImportViewModel, index, null).invokeSuspend(Unit)
                }
                // A file counts as saved only when the result is exactly true; false or null
                // leaves it out.
                if (FileImporter(this@FileImportViewModel, file, null).invokeSuspend(Unit) == true) {
                    savedFiles.add(file)
                }
            }
            withContext(Dispatchers.Main) {
                FinishImportAction(null, this@FileImportViewModel, savedFiles).invokeSuspend(Unit)
                // For example, saving three files where one fails gives a list of two, and saved
                // becomes true.
                savedState.value = savedFiles.isNotEmpty()
            }
        }
    }

    fun handleIntent(intent: Intent?) {
        // A null intent or action returns at once, and actions not listed below are ignored.
        intent ?: return
        val action = intent.action ?: return
        when (action) {
            Intent.ACTION_SEND -> {
                // From API 33 the typed getter is used, and older versions fall back to the
                // deprecated one.
                val streamUri = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                }
                if (streamUri != null) {
                    // Must run on the main thread, because setting value on MutableLiveData
                    // requires it.
                    busyState.value = true
                    message.value = "正在处理文件..."
                    // The launch runs on IO, and importUris switches to Main for its own LiveData
                    // writes.
                    viewModelScope.launch(Dispatchers.IO) {
                        importUris(listOf(streamUri))
                    }
                }
            }
            Intent.ACTION_VIEW -> {
                val uri = intent.data
                if (uri != null) {
                    busyState.value = true
                    message.value = "正在处理文件..."
                    viewModelScope.launch(Dispatchers.IO) {
                        importUris(listOf(uri))
                    }
                }
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                val streamUris = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                }
                // A null list does nothing, but an empty list still launches importUris and ends
                // with the error text.
                if (streamUris != null) {
                    busyState.value = true
                    message.value = "正在处理 ${streamUris.size} 个文件..."
                    viewModelScope.launch(Dispatchers.IO) {
                        importUris(streamUris)
                    }
                }
            }
        }
    }
}
