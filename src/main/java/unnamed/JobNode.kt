/*
 * A node attached to a JobImpl that can detach itself from that job's state; job must be assigned
 * before remove, parent or toString run. remove loops over the job's current state. When the state
 * is a single JobNode, only this exact node resets it to EMPTY_ACTIVE by compare-and-set. When the
 * state holds a node list, it unlinks itself by swapping its next pointer for a RemovedRef.
 */
package unnamed

public abstract class JobNode : LockFreeLinkedListNode(), ChildHandleSource, JobState, NodeState {
    lateinit var job: JobImpl
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null

    override fun remove() {
        val owner = job
        while (true) {
            val state = owner.state
            if (state is JobNode) {
                if (state !== this) return
                // This node is the job's only state: reset it to the empty active state
                do {
                    // If the CAS fails and the state has since changed, the outer loop re-reads it
                    // rather than returning.
                    if (JobImpl.stateUpdater.compareAndSet(owner, state, EMPTY_ACTIVE)) return
                } while (JobImpl.stateUpdater.get(owner) === state)
            } else {
                if (state is NodeState && state.list != null) {
                    // Unlink this node from the job's node list
                    while (true) {
                        val next = this.next
                        // A RemovedRef here means this node was already removed, so repeated calls
                        // do nothing.
                        if (next is RemovedRef) return
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        var removed = LockFreeLinkedListNode.removedRefUpdater.get(next) as RemovedRef?
                        if (removed == null) {
                            removed = RemovedRef(next)
                            LockFreeLinkedListNode.removedRefUpdater.set(next, removed)
                        }
                        do {
                            // Replacing next with the RemovedRef marks this node deleted;
                            // correctPrev then repairs the successor's back link.
                            if (LockFreeLinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                                next.correctPrev()
                                return
                            }
                        } while (LockFreeLinkedListNode.nextUpdater.get(this) === next)
                    }
                }
                return
            }
        }
    }

    open val parent: Job? get() = job
    override fun toString(): String = "${this::class.java.simpleName}@${this.hexAddress}[job@${job.hexAddress}]"
}
