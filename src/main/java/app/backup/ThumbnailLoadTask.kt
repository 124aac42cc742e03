package app.backup

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes a 200-pixel thumbnail of the file through ThumbnailLoader and hands it (or null) to the
 * callback on the main thread.
 */
class ThumbnailLoadTask(
    private val context: Context,
    private val path: String,
    private val callback: (Any?) -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = ThumbnailLoader.loadThumbnail(context, path, 200)
        withContext(Dispatchers.Main) { callback.invoke(bitmap) }
    }
}
