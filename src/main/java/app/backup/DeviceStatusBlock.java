/*
 * Runs as a coroutine body that asks a device, over a new socket, whether the given address is
 * local, and returns the reply text trimmed. create copies the service and address into a new
 * instance bound to the caller's continuation, and invoke builds that instance and runs
 * invokeSuspend at once. The socket is connected, sent the query, given a read timeout and read,
 * and it is then closed whether those steps succeed or throw.
 */
package app.backup;

import java.net.Socket;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DeviceStatusBlock extends SuspendLambda implements Function2 {
    public final DeviceHelper service;

    public DeviceStatusBlock(DeviceHelper service, String address, Continuation completion) {
        super(completion);
        this.service = service;
        this.address = address;
    }

    public final String address;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeviceStatusBlock(this.service, this.address, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeviceStatusBlock) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);

            Socket socket = new Socket();
            DeviceHelper service = this.service;
            String address = this.address;
            String trimmed;
            try {
                DeviceHelper.connectSocket(service, socket);
                DeviceHelper.sendIsLocal(service, socket, address);
                // This is set after the query is sent and before reading, so a peer that never
                // answers makes the read fail after 3000 ms instead of blocking.
                socket.setSoTimeout(3000);
                String response = DeviceHelper.readResponse(service, socket);
                trimmed = StringsKt.trim(response).toString();

            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the socket and adds any close failure to e as
                    // suppressed, so the original error is the one that propagates.
                    CloseableKt.closeFinally(socket, e);
                }

            }
            CloseableKt.closeFinally(socket, null);
            return trimmed;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the socket calls without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
