package app.backup

import okhttp3.OkHttpClient

/**
 * What an upload (ResourceUploadCheck) needs from the screen that runs it: the device's base URL,
 * the auto-login token sent as X-Auth, and the client that sends the file.
 */
interface UploadSession {
    val serverUrl: String?
    val authToken: String?
    val httpClient: OkHttpClient
}
