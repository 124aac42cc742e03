/*
 * Asks the activity's update service for update information and chooses one of three dialogs: the
 * update dialog when a newer version exists, an up-to-date notice otherwise, or a retry error on
 * failure. The retry button starts the check again through UpdateRetryListener. Cancellation is
 * passed on, not shown.
 */
package app.backup

import com.tellalor.digitStorageAndroid.AboutActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Checks for an app update and tells the user the outcome.
class UpdateCheckTask(private val activity: AboutActivity) : suspend (CoroutineScope) -> Unit {

    // The Java callers' form (new UpdateCheckTask(activity, null)): completion is the compiled lambda's slot, unused
    constructor(activity: AboutActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val loader = activity
        try {
            val showStateAndCommit = loader.appUpdateService.checkForUpdate()

            // A null result and a result that is not newer both end in the same up-to-date dialog.
            if (showStateAndCommit == null) {
                showLatestVersionDialog(loader)
                return
            }

            if (showStateAndCommit.isNewer()) {
                AboutActivity.showUpdateDialog(loader, showStateAndCommit)
                return
            }
            showLatestVersionDialog(loader)
        } catch (e: UpdateException) {
            e.message
            showRetryDialog(loader, e.message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.message
            showRetryDialog(loader, "检查更新失败，请检查网络连接后重试")
        }
    }

    /**
     * Retry hands control to UpdateRetryListener with argument 0; the cancel button has no
     * listener.
     */
    private fun showRetryDialog(loader: AboutActivity, message: String?) {
        DialogUtils.showError(
            loader,
            message,
            "检查更新失败",
            "重试",
            UpdateRetryListener(loader, 0),
            "取消",
        )
    }

    private fun showLatestVersionDialog(loader: AboutActivity) {
        DialogUtils.show(
            loader,
            "当前已是最新版本",
            "检查更新",
            "确定",
        )
    }
}
