/*
 * Coroutine body that uploads one file to the backup server and yields a Boolean. invokeSuspend
 * skips unreadable files, POSTs the raw bytes with the session's auth token, and maps each
 * Exception to false, so callers see only true or false. The call uses OkHttp's blocking execute,
 * so it holds its thread until the response arrives.
 */
package app.backup;

import java.io.File;
import java.util.List;
import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ResourceUploadCheck extends SuspendLambda implements Function2 {

    public final File file;

    public final UploadSession activity;

    public final String resourceSuffix;

    public ResourceUploadCheck(File file, UploadSession photoBackupManagerActivity, String resourceSuffix, Continuation continuation) {
        super(continuation);
        this.file = file;
        this.activity = photoBackupManagerActivity;
        this.resourceSuffix = resourceSuffix;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ResourceUploadCheck(file, activity, resourceSuffix, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResourceUploadCheck) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Uploads the file and reports whether the server answered with an accepted status code.
    @Override
    public final Object invokeSuspend(Object result) {
        File file = this.file;
        UploadSession photoBackupManagerActivity = this.activity;
        ResultKt.throwOnFailure(result);
        try {
            if (!file.canRead()) {
                return Boolean.FALSE;
            }
            // With server URL S and suffix /a, the request goes to
            // S/api/resourcebackup/a?override=true.
            String url = photoBackupManagerActivity.getServerUrl() + "/api/resourcebackup" + this.resourceSuffix + "?override=true";
            MediaType octetStream = MediaType.parse("application/octet-stream");
            RequestBody body = RequestBody.create(file, octetStream);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            String authToken = photoBackupManagerActivity.getAuthToken();
            // A missing token is sent as an empty X-Auth value, since OkHttp rejects a null header
            // value.
            builder.header("X-Auth", authToken == null ? "" : authToken);
            builder.method("POST", body);
            Request request = builder.build();
            Response response = photoBackupManagerActivity.getHttpClient().newCall(request).execute();
            boolean contains;
            try {
                // A 409 reply yields true just like 200 or 201; any other code, such as 500,
                // yields false.
                List list = CollectionsKt.listOf(new Integer[]{200, 201, 409});
                contains = list.contains(response.code());
            } catch (Throwable throwable) {
                // closeFinally closes the response on this error path and adds any close failure
                // as suppressed; an Exception rethrown here then becomes false in the outer catch.
                CloseableKt.closeFinally(response, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(response, null);
            return contains;
        } catch (Exception e) {
            return false;
        }
    }
}
