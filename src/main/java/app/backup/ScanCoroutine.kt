/*
 * Queries photo statistics off the main thread, formats them into one message and shows it in a
 * dialog built from a custom layout. If that layout cannot be inflated or filled, the same message
 * is shown as a plain dialog. Any failure before the dialog, including the query, ends the run
 * silently.
 */
package app.backup

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tellalor.digitStorageAndroid.PhotoScanActivity
import com.tellalor.digitStorageAndroid.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Computes the scan statistics and shows them in a dialog.
class ScanCoroutine(private val activityRef: PhotoScanActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This outer catch has an empty body, so a failed query or string lookup shows nothing at
        // all.
        try {
            val scanActivity = activityRef
            // The query runs on the IO dispatcher; the result is then used on the caller's
            // dispatcher to build the views.
            val result = withContext(Dispatchers.IO) { PhotoStatsQuery(scanActivity).run() }

            // The average size is bytes per file over 1048576, shown with one decimal in US
            // format: 10 files totalling 52428800 bytes give 5.0; a zero count shows 0.0 and skips
            // the division by zero.
            val message = scanActivity.getString(
                R.string.detailed_statistics_format,
                result.totalCount, result.imageCount, result.videoCount, result.formatTotalSize(),
                result.backedUpCount, result.pendingCount,
                String.format(Locale.US, "%.1f", if (result.totalCount > 0) result.totalSize / result.totalCount / 1048576.0 else 0.0),
                scanActivity.scanDirectory,
            )

            try {
                val content = scanActivity.layoutInflater.inflate(
                    R.layout.dialog_common_content,
                    null,
                )
                content.findViewById<TextView>(R.id.tv_dialog_content).setText(message)

                AlertDialog.Builder(scanActivity, R.style.AlertHomeLevel)
                    .setTitle(scanActivity.getString(R.string.dialog_title_detailed_statistics))
                    .setView(content)
                    .setPositiveButton(scanActivity.getString(R.string.button_ok), null)
                    .show()
            } catch (_: Exception) {
                // Without the custom layout, fall back to a plain message dialog.
                AlertDialog.Builder(scanActivity, R.style.AlertHomeLevel)
                    .setTitle(scanActivity.getString(R.string.dialog_title_detailed_statistics))
                    .setMessage(message)
                    .setPositiveButton(scanActivity.getString(R.string.button_ok), null)
                    .show()
            }
        } catch (_: Exception) {
        }
    }
}
