/*
 * Wraps a lock-free linked-list node; its toString prints Removed[ followed by the node and a
 * closing bracket.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedEvent {

    public final LockFreeLinkedListNode value;

    public RemovedEvent(LockFreeLinkedListNode ref) {
        this.value = ref;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + ']';
    }
}
