package app.backup;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Retries a call that fails on the network: retries is how many more attempts are made before the
 * last IOException is thrown.
 */
public final class ModeInterceptor implements Interceptor {
    public final int retries;

    public ModeInterceptor(int retries) {
        this.retries = retries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        // There are retries + 1 attempts in all, so retries 2 means up to three calls. Any
        // response, whatever its status, returns at once; only an IOException retries.
        for (int attempt = 0; attempt <= this.retries; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }
}
