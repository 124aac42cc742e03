package app.backup

import com.tellalor.digitStorageAndroid.AndroidBridge

internal suspend fun documentOpenJob(
    bridge: AndroidBridge,
    fileUrl: String,
    fileName: String,
    mimeType: String
) {
    // The previewer is read from the bridge on every call.
    val previewer = bridge.documentPreviewer.value
    previewer.openDocument(fileUrl, fileName, mimeType)
}
