/*
 * Coroutine body that asks a device about a product ID over a new Socket. It connects through
 * DeviceHelper, sends the query and waits up to 3 seconds for a reply. An empty reply gives an
 * ErrorResponse saying the product ID is invalid; otherwise the result is what parseResponse
 * builds. create copies the client and product ID into a new instance, and invoke runs that
 * instance's invokeSuspend.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import java.net.Socket;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

import app.backup.ServerResponse.ErrorResponse;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ResponseBlock extends SuspendLambda implements Function2 {
    public final String productId;
    public final DeviceHelper client;

    public ResponseBlock(DeviceHelper client, String productId, Continuation continuation) {
        super(continuation);
        this.productId = productId;
        this.client = client;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResponseBlock(this.client, this.productId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows a failure passed in on resumption before any socket is opened.
            ResultKt.throwOnFailure(obj);
            Socket socket = new Socket();
            DeviceHelper deviceHelper = this.client;
            String productId = this.productId;
            Object result;
            try {
                DeviceHelper.connectSocket(deviceHelper, socket);
                DeviceHelper.sendQueryHash(deviceHelper, socket, productId);
                // The timeout is set after the query is sent, so it limits only the read.
                socket.setSoTimeout(3000);
                String str = DeviceHelper.readResponse(deviceHelper, socket);
                if (str.length() == 0) {
                    result = new ErrorResponse("产品ID非法，请核查产品ID的正确性。");
                } else {
                    result = DeviceHelper.parseResponse(deviceHelper, str);
                }
            } catch (Throwable th) {
                // closeFinally closes the socket with the error attached, and the error then
                // propagates.
                try {
                    throw th;
                } finally {
                    AutoCloseableKt.closeFinally(socket, th);
                }
            }
            // The success path closes the socket with no error before returning the result.
            AutoCloseableKt.closeFinally(socket, null);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
