package app.backup

/**
 * How uploads treat the device's files: ResourceUploadCheck always asks to overwrite
 * (override=true), and the device creates the folders of the path it is given.
 */
data class UploadConfig(
    val overwriteExisting: Boolean = true,
    val createMissingDirectories: Boolean = true
)
