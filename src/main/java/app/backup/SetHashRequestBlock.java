package app.backup;

import kotlin.jvm.functions.Function2;
import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that asks the relay to change a device's super password (old to new) over a new
 * socket; true only when the relay answers that it is done.
 */
public final class SetHashRequestBlock extends SuspendLambda implements Function2 {
    public final DeviceHelper client;
    public final String productId;
    public final String oldPassword;
    public final String newPassword;

    /**
     * create passes all four values on unchanged to each new instance.
     */
    public SetHashRequestBlock(DeviceHelper client, String productId, String oldPassword, String newPassword, Continuation continuation) {
        super(continuation);
        this.client = client;
        this.productId = productId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetHashRequestBlock(this.client, this.productId, this.oldPassword, this.newPassword, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetHashRequestBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Socket socket = new Socket();
        boolean done;
        try {
            // Exactly one request and one reply per socket; every password change opens a new one.
            DeviceHelper.connectSocket(this.client, socket);
            DeviceHelper.sendChangeHash(this.client, socket, this.productId, this.oldPassword, this.newPassword);
            String reply = DeviceHelper.readResponse(this.client, socket);
            // A refusal (wrong old password) or no reply at all gives false.
            done = DeviceHelper.parseResponse(this.client, reply) instanceof ServerResponse.DoneResponse;
        } catch (Throwable failure) {
            // Socket and I/O errors close the socket and then propagate, so the caller sees a
            // failure rather than false.
            CloseableKt.closeFinally(socket, failure);
            throw failure;
        }
        // Closed only after the reply has been parsed.
        CloseableKt.closeFinally(socket, null);
        return done;
    }
}
