/*
 * Coroutine body that checks a value against a device over a plain socket. DeviceHelper connects
 * the socket, sends a compare-password request built from host and port, and reads the reply. The
 * result is true only when the trimmed reply equals "Right". create copies owner, host and port
 * into a fresh instance bound to the new continuation, and invoke runs that instance's
 * invokeSuspend at once.
 */
package app.backup;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.net.Socket;
import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class ConnectionCheckCoroutine extends SuspendLambda implements Function2 {
    public final DeviceHelper owner;
    public final String host;
    public final String port;

    public ConnectionCheckCoroutine(DeviceHelper deviceHelper, String host, String port, Continuation continuation) {
        super(continuation);
        this.owner = deviceHelper;
        this.host = host;
        this.port = port;
    }

    @Override // app.backup.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        String host = this.host;
        String port = this.port;
        ConnectionCheckCoroutine connectionCheckCoroutine = new ConnectionCheckCoroutine(this.owner, host, port, continuation);
        return connectionCheckCoroutine;
    }

    @Override // app.backup.SuspendFunction
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectionCheckCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.backup.SuspendLambda
    public final Object invokeSuspend(Object result) {
        boolean matched;
        // Rethrows straight away if the coroutine was resumed with a failure result, before any
        // socket is opened.
        ResultKt.throwOnFailure(result);
        Socket socket = new Socket();
        try {
            DeviceHelper.connectSocket(this.owner, socket);
            DeviceHelper.sendComparePassword(this.owner, socket, this.host, this.port);
            // The device answers "Right" when the check succeeds
            matched = Intrinsics.areEqual(StringsKt.trim(DeviceHelper.readResponse(this.owner, socket)).toString(), "Right");
        } catch (Throwable error) {
            // On any error, including a reply other than "Right" that fails to read, closeFinally
            // closes the socket while keeping the original error as the one thrown; a failure on
            // close is added to it as suppressed.
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(socket, error);
            }
        }
        // On the success path the socket is closed with no cause, so an exception from close
        // itself propagates and the boolean is not returned.
        CloseableKt.closeFinally(socket, null);
        return matched;
    }
}
