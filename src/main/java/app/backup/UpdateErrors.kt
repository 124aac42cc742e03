package app.backup

// Failures of DeviceDao.checkForUpdate, each with the text the About screen shows
open class UpdateException(message: String) : Exception(message)

/**
 * These are shared instances: the message is fixed, and the stack trace is the one captured when
 * the object was first created.
 */
object UpdateInProgressError : UpdateException("正在检查更新，请稍候")

object UpdateNetworkError : UpdateException("网络不可用，请检查网络连接后重试")

object UpdateCheckError : UpdateException("检查更新失败，请稍后重试")
