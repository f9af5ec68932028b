/*
 * An unbounded linked queue. Producers append by atomically swapping the tail reference, and the
 * consumer advances a head reference. Both references start at one empty sentinel node.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedMpscQueue<T> implements TypedCallback<T> {
    public final AtomicReference<Node<T>> producerNode;
    public final AtomicReference<Node<T>> consumerNode;

    public LinkedMpscQueue() {
        this.producerNode = new AtomicReference<Node<T>>();
        this.consumerNode = new AtomicReference<Node<T>>();
        Node<T> node = new Node<T>();
        // The head and tail share one sentinel, which is what makes isEmpty true at the start.
        consumerNode.lazySet(node);
        Node<T> andSet = producerNode.getAndSet(node);
    }

    @Override
    public final void clear() {
        // Polls until the queue yields null or reports empty.
        do {
        } while (poll() != null && !isEmpty());
    }

    @Override
    public final boolean isEmpty() {
        return consumerNode.get() == producerNode.get();
    }

    @Override
    public final boolean offer(T o) {
        if (o == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        Node<T> node = new Node<T>(0);
        node.value = o;
        // The new node becomes the tail before the old tail is linked to it. For a moment the link
        // is missing, which poll must wait out.
        producerNode.getAndSet(node).lazySet(node);
        return true;
    }

    @Override
    public final T poll() {
        AtomicReference<Node<T>> atomicReference = consumerNode;
        Node<T> value = atomicReference.get();
        Node<T> next = value.get();
        // The value is cleared from the node that becomes the new sentinel, so the queue no longer
        // refers to it.
        if (next != null) {
            T t = next.value;
            next.value = null;
            atomicReference.lazySet(next);
            return t;
        }
        // The tail has moved but the link is not yet written, so poll spins until the producer
        // finishes. Poll uses no compare-and-set, so only one thread may poll at a time.
        if (value != producerNode.get()) {
            do {
                next = value.get();
            } while (next == null);
            T t2 = next.value;
            next.value = null;
            atomicReference.lazySet(next);
            return t2;
        }
        return null;
    }

    /**
     * The referent of each node is the next node in the queue.
     */
    public static final class Node<E> extends AtomicReference<Node<E>> {
        private static final long serialVersionUID = 2404266111789071508L;
        public E value;

        public Node() {
        }

        public Node(int i) {
        }
    }
}
