/*
 * Runs one login as a suspend lambda. It posts the username and password as JSON to the server's
 * api/login path through the shared TokenHelper.httpClient and turns the outcome into a
 * LoginResult. create copies the captured arguments into a fresh instance for a new continuation,
 * invoke chains create and invokeSuspend, and invokeSuspend does all the work in one blocking
 * step. Non-200 statuses, empty bodies and caught exceptions yield an error LoginResult with a
 * localized message.
 */
package app.backup;

import com.tellalor.digitStorageAndroid.R;

import java.util.regex.Pattern;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LoginRequest extends SuspendLambda implements Function2 {
    public final String baseUrl;
    /**
     * Supplies context for localized messages; the HTTP call itself goes through the static
     * TokenHelper.httpClient.
     */
    public final TokenHelper client;
    public final String username;
    public final String password;

    public LoginRequest(TokenHelper client, Continuation continuation, String baseUrl, String username, String password) {
        super(continuation);
        this.baseUrl = baseUrl;
        this.client = client;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.username;
        String str2 = this.password;
        String str3 = this.baseUrl;
        // Copies the captured arguments into a fresh instance bound to the new continuation; the
        // passed obj is not used.
        LoginRequest suspendLambda = new LoginRequest(this.client, continuation, str3, str, str2);
        return suspendLambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the fresh copy, so no state carries over between invocations.
        LoginRequest request = (LoginRequest) this.create((CoroutineScope) scope, (Continuation) continuation);
        return request.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoginResult clientRequest;
        Throwable e;

        // Rethrows if the resume value carries a failure.
        ResultKt.throwOnFailure(obj);
        attempt: {
            Response response;
            try {
                // Adds a slash only when needed, so a base of "/srv" and a base of "/srv/" both
                // give "/srv/api/login".
                String concat = StringsKt.endsWith(baseUrl, "/", false) ? baseUrl.concat("api/login") : baseUrl.concat("/api/login");
                JSONObject json = new JSONObject();
                json.put("username", username);
                json.put("password", password);
                // recaptcha is always sent as an empty string.
                json.put("recaptcha", "");
                String jsonData = json.toString();
                Intrinsics.checkNotNullExpressionValue(jsonData, "toString(...)");
                RequestBody body = RequestBody.create(jsonData, MediaType.get("application/json"));
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(concat);
                requestBuilder.method("POST", body);
                Request request = requestBuilder.build();
                // execute blocks the calling thread until the response arrives; any exception up
                // to here skips to the error result below.
                response = TokenHelper.httpClient.newCall(request).execute();
            } catch (Exception e4) {
                e = e4;
                break attempt;
            }
            int statusCode = response.code();
            try {
                if (statusCode == 200) {
                    ResponseBody responseBody = response.body();
                    String str;
                    if (responseBody != null) {
                        str = responseBody.string();
                    } else {
                        str = null;
                    }
                    String str2 = null;
                    if (str != null) {
                        // An absent or empty body becomes null. Trimming comes after this check,
                        // so a whitespace-only body gives a success result with an empty string.
                        if (str.length() <= 0) {
                            str = null;
                        }
                        if (str != null) {
                            str2 = StringsKt.trim(str).toString();
                        }
                    }
                    if (str2 != null) {
                        // Success carries the trimmed body text.
                        clientRequest = new LoginResult(4, str2, null, true);
                    } else {
                        String errorMsg = client.context.getString(R.string.error_empty_login_response);
                        clientRequest = new LoginResult(2, null, errorMsg, false);
                    }
                } else {
                    // The status code, for example 401, is formatted into the
                    // error_login_failed_code message.
                    Object[] objArr = {new Integer(statusCode)};
                    client.context.getString(R.string.log_login_failed_code, objArr);
                    String errorMsg = client.context.getString(R.string.error_login_failed_code, objArr);
                    clientRequest = new LoginResult(2, null, errorMsg, false);
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    try {
                        CloseableKt.closeFinally(response, th);
                        throw th2;
                    } catch (Exception e3) {
                        e = e3;
                        break attempt;
                    }
                }
            }
            try {
                // Closes the response before returning; a failure while closing also becomes the
                // error result.
                CloseableKt.closeFinally(response, null);
                return clientRequest;
            } catch (Exception e2) {
                e = e2;
            }
        }

        // Exception handling block
        Object[] objArr2 = {e.getMessage()};
        client.context.getString(R.string.log_login_process_exception);
        // The exception's message, which may be null, is formatted into the
        // error_login_process_exception text.
        String detailedErrorMsg = client.context.getString(R.string.error_login_process_exception, objArr2);
        clientRequest = new LoginResult(2, null, detailedErrorMsg, false);
        return clientRequest;
    }
}
