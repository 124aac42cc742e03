/*
 * A node that sits in a job's state, either as the whole state or inside the job's node list, and
 * removes itself without locks through compare-and-set retry loops. Inside a list, it is marked
 * removed by swapping its next pointer for a RemovedNode wrapping the successor. As the whole
 * state, the job is reset to JobDefaults.empty.
 */
package app.backup

/**
 * Node in a job's state list; [dispose] unlinks it from the job.
 */
abstract class ChildJobHandle : JobCancellingNode(), ChildHandle, Incomplete, CompletionHandler {
    /**
     * Must be assigned before dispose or toString read it.
     */
    lateinit var job: JobHandle

    override fun dispose() {
        val jobHandle = job
        while (true) {
            val state = jobHandle.currentState()
            if (state !is ChildJobHandle) {
                // Unlink this node from the job's node list
                if (state is Incomplete && state.list != null) {
                    while (true) {
                        val next = nextNode()
                        // A successor that is already a removal marker, or a link back to this
                        // node, ends the unlink with no change.
                        if (next is RemovedNode) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        next as JobCancellingNode
                        val removedRefUpdater = JobCancellingNode.removedRefUpdater
                        // The marker for a successor is made once and cached on it, so racing
                        // callers share one instance.
                        var removed = removedRefUpdater.get(next) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(next)
                            removedRefUpdater.lazySet(next, removed)
                        }
                        do {
                            val nextUpdater = JobCancellingNode.nextUpdater
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                next.updatePrev()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            if (state !== this) {
                return
            }
            // This node is the job's whole state: reset the job to the empty state
            val empty = JobDefaults.empty
            do {
                val stateUpdater = JobHandle.stateUpdater
                // If the state changed in the meantime, the outer loop re-reads it and may take
                // the list path instead.
                if (stateUpdater.compareAndSet(jobHandle, state, empty)) {
                    return
                }
            } while (stateUpdater.get(jobHandle) === state)
        }
    }

    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null

    abstract fun onCompletion(cause: Throwable?)

    override fun toString(): String = classSimpleName + '@' + hexAddress + "[job@" + job.hexAddress + "]"
}
