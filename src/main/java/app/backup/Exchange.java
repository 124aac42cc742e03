/*
 * Carries one request/response over a connection. It opens the response body and reads response
 * headers through connectionPool, and sends every IOException it sees to trackFailure before
 * rethrowing. trackFailure sets the failed flag and informs the ExchangeFinder. Then, under the
 * connection's lock, it updates that connection's failure counters and noNewExchanges flag.
 * messageDone is the completion path: it records any failure first and then hands control back to
 * the Call.
 */
package app.backup;

import java.io.IOException;

/**
 * 代表"一组请求和响应"
 */
public final class Exchange {

    public final Call call;
    public final SharedObjects eventListener;
    public final ExchangeFinder finder;
    public final ConnectionPool connectionPool;
    public final RealConnection connection;
    public boolean failed;
    public boolean requestDone;

    /**
     * The event listener is always SharedObjects.NO_OP_LISTENER rather than a parameter. The
     * connection is read from the pool once, here.
     */
    public Exchange(Call call, ExchangeFinder exchangeFinder,
        ConnectionPool connectionPool) {
        SharedObjects listener = SharedObjects.NO_OP_LISTENER;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(exchangeFinder, "finder");
        this.call = call;
        this.eventListener = listener;
        this.finder = exchangeFinder;
        this.connectionPool = connectionPool;
        this.connection = connectionPool.getConnection();
    }

    /**
     * The arguments to call.onMessageDone are passed as responseDone before requestDone, the
     * reverse of this method's parameter order. The returned IOException is whatever the call
     * returns.
     */
    public final IOException messageDone(boolean requestDone, boolean responseDone, IOException iOException) {
        if (iOException != null) {
            trackFailure(iOException);
        }
        SharedObjects listener = this.eventListener;
        Call call = this.call;
        if (responseDone) {
            if (iOException != null) {
                listener.getClass();
                Intrinsics.checkNotNullParameter(call, "call");
            } else {
                listener.getClass();
                Intrinsics.checkNotNullParameter(call, "call");
            }
        }
        if (requestDone) {
            if (iOException != null) {
                listener.getClass();
                Intrinsics.checkNotNullParameter(call, "call");
            } else {
                listener.getClass();
                Intrinsics.checkNotNullParameter(call, "call");
            }
        }
        return this.call.onMessageDone(this, responseDone, requestDone, iOException);
    }

    /**
     * Reads the Content-Type header and the body length from connectionPool. It then wraps the
     * opened body source in an ExchangeSource that refers back to this exchange, inside a
     * BufferedSourceWrapper, for the ResponseBody.
     */
    public final ResponseBody openResponseBody(HttpResponse httpResponse) throws IOException {
        try {
            String contentType = HttpResponse.header(httpResponse, "Content-Type");
            long contentLength = this.connectionPool.contentLength(httpResponse);
            ExchangeSource exchangeSource = new ExchangeSource(this, this.connectionPool.openBodySource(httpResponse), contentLength);
            return new ResponseBody(contentType, contentLength, new BufferedSourceWrapper(exchangeSource), 0);
        } catch (IOException e) {
            SharedObjects listener = this.eventListener;
            Call call = this.call;
            listener.getClass();
            Intrinsics.checkNotNullParameter(call, "call");
            this.trackFailure(e);
            throw e;
        }
    }

    /**
     * A null builder from the pool is passed through as is. A non-null builder gets this exchange
     * attached before it is returned.
     */
    public final ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            ResponseBuilder responseBuilder = this.connectionPool.readResponseHeaders(expectContinue);
            if (responseBuilder != null) {
                responseBuilder.exchange = this;
            }
            return responseBuilder;
        } catch (IOException e) {
            SharedObjects listener = this.eventListener;
            Call call = this.call;
            listener.getClass();
            Intrinsics.checkNotNullParameter(call, "call");
            trackFailure(e);
            throw e;
        }
    }

    /**
     * Synchronizes on the connection so these counter updates cannot interleave with other code
     * locking the same connection.
     */
    public final void trackFailure(IOException e) {
        this.failed = true;
        this.finder.trackFailure(e);
        RealConnection connection = this.connectionPool.getConnection();
        Call call = this.call;
        synchronized (connection) {
            Intrinsics.checkNotNullParameter(call, "call");
            // For stream reset code 8, the first such reset only raises refusedStreamCount. From
            // the second one on, the connection takes no new exchanges and failureCount rises.
            // Code 9 is tolerated when the call retries on connection failure. Any other code
            // disables the connection.
            if (e instanceof StreamResetException) {
                if (((StreamResetException) e).errorCode == 8) {
                    connection.refusedStreamCount++;
                    if (connection.refusedStreamCount > 1) {
                        connection.noNewExchanges = true;
                        connection.failureCount++;
                    }
                } else if (((StreamResetException) e).errorCode != 9 || !call.retryOnConnectionFailure) {
                    connection.noNewExchanges = true;
                    connection.failureCount++;
                }
            } else if ((connection.http2Connection != null ? 1 : 0) == 0 || (e instanceof RouteException)) {
                connection.noNewExchanges = true;
                if (connection.successCount == 0) {
                    RealConnection.recordFailure(call.client, connection.route, e);
                    connection.failureCount++;
                }
            }
        }
    }
}
