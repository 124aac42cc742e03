package app.backup;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Continuation of DownloadManager.copyDoubleBuffered; the fields keep the call's locals while it is suspended.
public final class SuspendContinuation extends BaseContinuation {
    public DownloadManager target;
    public String path;
    public OutputStream output;
    public byte[][] buffers;
    public StateRef firstRef;
    public CounterRef counter;
    public CopyTask task;
    public Closeable resource;
    public InputStream input;
    public StateRef secondRef;
    public long position;
    public long length;
    public int index;
    public Object result;
    public int state;
    public final DownloadManager owner;

    public SuspendContinuation(DownloadManager manager, Continuation continuation) {
        super(continuation);
        owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        // The resumed call reads this field to get the value or failure of the step it was
        // suspended in.
        this.result = result;
        // sign bit marks that the call is being resumed
        this.state |= Integer.MIN_VALUE;
        // Passing nulls and zero is fine here because the resumed call reads its real arguments
        // back from this object's fields.
        return owner.copyDoubleBuffered(null, null, 0L, this);
    }
}
