package app.backup;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client: OkHttp's, made from a builder the caller set up (timeouts, TLS,
 * connection specs).
 */
public class HttpClient extends OkHttpClient {
    /**
     * Settings are taken from the builder now; later builder changes do not apply.
     */
    public HttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }
}
