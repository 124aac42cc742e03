package app.backup;

import okhttp3.OkHttpClient;

/**
 * What an upload (ResourceUploadCheck) needs from the screen that runs it: the device's base URL,
 * the auto-login token sent as X-Auth, and the client that sends the file.
 */
public interface UploadSession {
    String getServerUrl();

    /**
     * This is the auto-login token, which the upload sends as the X-Auth header.
     */
    String getAuthToken();

    OkHttpClient getHttpClient();
}
