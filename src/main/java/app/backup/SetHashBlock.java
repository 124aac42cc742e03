package app.backup;

import kotlin.jvm.functions.Function2;
import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that asks the relay for a device's status (OK, DORMANT, OFFLINE) over a new
 * socket and returns the trimmed reply, "" when the relay sends nothing.
 */
public final class SetHashBlock extends SuspendLambda implements Function2 {
    public final DeviceHelper client;
    public final String productId;

    public SetHashBlock(DeviceHelper client, String productId, Continuation continuation) {
        super(continuation);
        this.client = client;
        this.productId = productId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetHashBlock(this.client, this.productId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetHashBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Socket socket = new Socket();
        String reply;
        try {
            DeviceHelper.connectSocket(this.client, socket);
            DeviceHelper.sendStatus(this.client, socket, this.productId);
            reply = StringsKt.trim(DeviceHelper.readResponse(this.client, socket)).toString();
        } catch (Throwable failure) {
            // Socket errors reach the caller, the socket closed first.
            CloseableKt.closeFinally(socket, failure);
            throw failure;
        }
        CloseableKt.closeFinally(socket, null);
        return reply;
    }
}
