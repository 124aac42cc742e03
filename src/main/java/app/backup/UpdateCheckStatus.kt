package app.backup

/**
 * Why an update check failed (thrown by Context.checkForUpdate).
 */
sealed class UpdateCheckStatus : Exception() {
    /**
     * Each case is a single shared instance, so callers can compare them by identity.
     */
    object HttpError : UpdateCheckStatus()
    object ParseError : UpdateCheckStatus()
    object MissingVersion : UpdateCheckStatus()
    object NetworkUnavailable : UpdateCheckStatus()
}
