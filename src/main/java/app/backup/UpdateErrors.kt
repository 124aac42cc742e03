package app.backup

// Failures of DeviceDao.checkForUpdate
object UpdateInProgressError : Exception("update check already running")

object UpdateNetworkError : Exception("update server unreachable")

object UpdateCheckError : Exception("update check failed")
