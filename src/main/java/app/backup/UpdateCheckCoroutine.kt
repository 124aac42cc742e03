/*
 * Downloads a JSON version description on the IO dispatcher with OkHttp, reads the installed
 * version name from the package manager, and combines the two into an UpdateInfo. Failures are
 * reported by throwing UpdateCheckStatus values rather than returning null.
 */
package app.backup

import android.content.Context
import android.content.pm.PackageManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Fetches the latest version description; failures are thrown as [UpdateCheckStatus] errors.
 */
suspend fun Context.checkForUpdate(): UpdateInfo {
    return withContext(Dispatchers.IO) {
        val UPDATE_URL = "https://www.update-server.example/debapp/update/androidVersionLatest.json"

        // A new client is built on each call, with 10-second connect, read and write limits.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()

        val request = Request.Builder()
            .url(UPDATE_URL)
            .get()
            .build()

        try {
            // execute() blocks the calling thread, which is why the whole body runs on
            // Dispatchers.IO.
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                throw UpdateCheckStatus.HttpError
            }
            val jsonString = response.body?.string() ?: throw UpdateCheckStatus.ParseError
            val jsonObject = JSONObject(jsonString)

            // "1.0.0" is kept when the package lookup fails or versionName is null.
            var currentVersion = "1.0.0"
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                packageInfo.versionName?.let {
                    currentVersion = it
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }

            // Only versionName is required. The other fields fall back to defaults, and an empty
            // releaseNotes is replaced by fixed text when the UpdateInfo is built.
            val latestVersion = jsonObject.optString("versionName", "")
            val releaseNotes = jsonObject.optString("releaseNotes", "")
            val downloadUrl = jsonObject.optString("downloadUrl", "https://a.app.qq.com/o/simple.jsp?pkgname=com.tellalor.digitStorageAndroid")
            val forceUpdate = jsonObject.optBoolean("forceUpdate", false)
            val minVersion = jsonObject.optString("minVersion", "")

            if (latestVersion.isEmpty()) {
                throw UpdateCheckStatus.MissingVersion
            }
            UpdateInfo(currentVersion, latestVersion,
                releaseNotes.takeIf { it.isNotEmpty() } ?: "本次更新包含问题修复和性能优化，建议所有用户更新。",
                downloadUrl, forceUpdate, minVersion)
        } catch (e: IOException) {
            // Only an unknown host or a timeout becomes NetworkUnavailable; every other
            // IOException is reported as ParseError.
            if (e is UnknownHostException || e is SocketTimeoutException) {
                throw UpdateCheckStatus.NetworkUnavailable
            }
            throw UpdateCheckStatus.ParseError
        } catch (e: Exception) {
            throw UpdateCheckStatus.ParseError
        }
    }
}
