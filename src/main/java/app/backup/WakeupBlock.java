package app.backup;

import kotlin.jvm.functions.Function2;
import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends the relay a wakeup command for a device over a new socket (todone 1
 * wake, 2 sleep, 3 admin recovery); true only when the relay answers that it is done.
 */
public final class WakeupBlock extends SuspendLambda implements Function2 {
    public final DeviceHelper client;
    public final String productId;
    public final int todone;

    public WakeupBlock(DeviceHelper client, String productId, int todone, Continuation continuation) {
        super(continuation);
        this.client = client;
        this.productId = productId;
        this.todone = todone;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WakeupBlock(this.client, this.productId, this.todone, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // This is the entry point of a suspend lambda: it builds the instance for this scope and
        // runs its body.
        return ((WakeupBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in on resume. The body never suspends, so this is the only
        // resume.
        ResultKt.throwOnFailure(result);
        Socket socket = new Socket();
        boolean done;
        try {
            DeviceHelper.connectSocket(this.client, socket);
            DeviceHelper.sendWakeup(this.client, socket, this.productId, this.todone);
            String reply = DeviceHelper.readResponse(this.client, socket);
            // Any reply other than DoneResponse gives false rather than an error.
            done = DeviceHelper.parseResponse(this.client, reply) instanceof ServerResponse.DoneResponse;
        } catch (Throwable failure) {
            // The socket is closed, and any error from close is added as suppressed to the
            // original failure, which is then rethrown.
            CloseableKt.closeFinally(socket, failure);
            throw failure;
        }
        // The socket is closed on success as well; an error from close then propagates.
        CloseableKt.closeFinally(socket, null);
        return done;
    }
}
