package com.tellalor.digitStorageAndroid

/**
 * Files may be an empty list; the URL, format and auth values may each be null.
 */
data class DownloadParams(
    val staticURL: String?,
    val files: List<String>,
    val format: String?,
    val auth: String?
)
