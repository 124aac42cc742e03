package app.backup

import android.net.Uri
import java.util.Date

/** A shared file as the import screen shows it: where it is read from, its name, size and type. */
data class ContentFileInfo(
    @JvmField val uri: Uri,
    @JvmField val fileName: String,
    @JvmField val fileSize: Long,
    @JvmField val extension: String,
    @JvmField val lastModified: Date
)
