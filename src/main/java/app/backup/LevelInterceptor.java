package app.backup;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call of the client it is added to. level 0 logs nothing, 1 the request line and the
 * response status, 2 also the headers of both.
 */
public final class LevelInterceptor implements Interceptor {
    /**
     * Read on each call, so a change applies to the next request; values above 2 act as 2.
     */
    public int level;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (this.level >= 1) {
            Log.d("CacheManager", "--> " + request.method() + " " + request.url());
            if (this.level >= 2) {
                Log.d("CacheManager", request.headers().toString());
            }
        }
        Response response = chain.proceed(request);
        if (this.level >= 1) {
            // Logs the final request's URL, which differs from the first one after redirects.
            Log.d("CacheManager", "<-- " + response.code() + " " + response.request().url());
            if (this.level >= 2) {
                Log.d("CacheManager", response.headers().toString());
            }
        }
        return response;
    }
}
