package app.backup

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

// Hands the collected items to the view model for import.
class ItemListProcessor(
    private val loader: FileImportViewModel,
    private val items: ArrayList<Any>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Passes the list as given; it is not copied here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loader.importUris(items.filterIsInstance<android.net.Uri>())
    }
}
