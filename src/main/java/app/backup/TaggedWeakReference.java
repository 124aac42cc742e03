package app.backup;

import java.lang.ref.WeakReference;

/**
 * 支持存储标签的WeakReference
 */
public final class TaggedWeakReference extends WeakReference {

    /**
     * 标签值，用于标记和识别引用
     */
    public final Object tag;

    public TaggedWeakReference(TrackedReferent referent, Object tag) {
        super(referent);
        // The tag is held strongly and can outlive the referent.
        this.tag = tag;
    }
}
