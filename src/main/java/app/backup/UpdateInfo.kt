package app.backup

/**
 * The app version installed and the latest one the update server describes (see
 * Context.checkForUpdate).
 */
data class UpdateInfo(
    val currentVersion: String,
    val latestVersion: String,
    val releaseNotes: String,
    val downloadUrl: String,
    val forceUpdate: Boolean,
    val minVersion: String
) {
    // The names DeviceDao reads
    val version: String get() = latestVersion
    val content: String get() = releaseNotes
    val storeUrl: String get() = downloadUrl

    // The names the update dialogs read (AppUpdateCheck, UpdateCheckTask, ConfirmClickListener)
    val notes: String get() = releaseNotes
    val forced: Boolean get() = forceUpdate

    /**
     * Both of these mean exactly hasUpdate, under the names their callers use.
     */
    fun isValid(): Boolean = hasUpdate

    fun isNewer(): Boolean = hasUpdate

    // The user must update: the update is forced, or the installed version is below minVersion
    fun needsUpdate(): Boolean = forceUpdate || (minVersion.isNotEmpty() && copy(latestVersion = minVersion).hasUpdate)

    // A result exists only for a check that got an answer; failures are thrown instead
    val isSuccess: Boolean get() = true

    // The latest version is newer than the installed one, compared number by number ("1.10" > "1.9")
    val hasUpdate: Boolean
        get() {
            // A part that is not a number counts as 0, and so does a missing part. For example,
            // "1.2" equals "1.2.0", and "1.2-beta" compares as 1.0.
            val latest = latestVersion.split('.').map { it.toIntOrNull() ?: 0 }
            val current = currentVersion.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(latest.size, current.size)) {
                val diff = latest.getOrElse(i) { 0 } - current.getOrElse(i) { 0 }
                if (diff != 0) return diff > 0
            }
            // Equal versions are not an update.
            return false
        }
}
