package app.backup;

import java.lang.ref.WeakReference;
import okhttp3.internal.connection.RealCall;

/**
 * 支持存储标签的WeakReference (okhttp's RealCall.CallReference: the tag is the call's stack trace)
 */
public final class TaggedWeakReference extends WeakReference {

    /**
     * 标签值，用于标记和识别引用
     */
    public final Object tag;

    public TaggedWeakReference(RealCall referent, Object tag) {
        super(referent);
        // The tag is held strongly and can outlive the referent.
        this.tag = tag;
    }
}
