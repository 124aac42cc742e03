/*
 * A job handle that never accepts a child's cancellation: childCancelled always returns false.
 */
package app.backup;

import kotlinx.coroutines.Job;

public final class ChildJobHandle2 extends JobBase {
    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    public ChildJobHandle2(Job job) {
        super(job);
    }
}
