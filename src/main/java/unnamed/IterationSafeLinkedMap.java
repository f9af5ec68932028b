/*
 * Keeps key/value Nodes in a doubly linked list with head, tail and a size counter, and finds keys
 * by a linear scan. Each iterator() call registers the new iterator as a listener, and equals,
 * hashCode and toString do this too. Before remove() unlinks a node it tells every listener, and
 * each adjusts its cursor while the node's links are still intact. The listener map has weak keys,
 * so iterators that are no longer referenced drop out by themselves.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Linked map whose live iterators are notified of removals, so entries can be removed while iterating.
 */
public class IterationSafeLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Only the keys matter; the Boolean value is a fixed marker.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public int size = 0;

    /**
     * Returns the first node from the head whose key equals k, or null when none does.
     */
    public Node<K, V> findNode(K k) {
        Node<K, V> entry = this.head;
        while (entry != null && !entry.key.equals(k)) {
            entry = entry.next;
        }
        return entry;
    }

    /**
     * Returns null when the key is absent; otherwise it returns the removed node's value.
     */
    public V remove(K k) {
        Node<K, V> entry = findNode(k);
        if (entry == null) {
            return null;
        }
        this.size--;
        // Listeners run before the node is unlinked, so their stepForward and stepBack calls can
        // still follow its prev and next.
        if (!this.listeners.isEmpty()) {
            Iterator<RemovalListener<K, V>> it = this.listeners.keySet().iterator();
            while (it.hasNext()) {
                it.next().onRemoved(entry);
            }
        }
        // Removing the head moves head to the next node; removing the tail moves tail back, and
        // removing the only node leaves both null.
        Node<K, V> previous = entry.prev;
        if (previous != null) {
            previous.next = entry.next;
        } else {
            this.head = entry.next;
        }
        Node<K, V> following = entry.next;
        if (following != null) {
            following.prev = previous;
        } else {
            this.tail = previous;
        }
        // Clears the detached node's links so it holds no references back into the list.
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterationSafeLinkedMap)) {
            return false;
        }
        IterationSafeLinkedMap other = (IterationSafeLinkedMap) obj;
        if (this.size != other.size) {
            return false;
        }
        // Entries are compared pairwise in list order, so maps holding the same entries in a
        // different order are not equal.
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator it2 = other.iterator();
        NodeIterator nodeIterator;
        while (true) {
            nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext()) {
                break;
            }
            NodeIterator otherIterator = (NodeIterator) it2;
            if (!otherIterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) nodeIterator.next();
            Object next = otherIterator.next();
            if (entry == null && next != null || entry != null && !entry.equals(next)) {
                return false;
            }
        }
        // Both walks must finish together; if one still has entries, the lists differ.
        return !nodeIterator.hasNext() && !((NodeIterator) it2).hasNext();
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, so order does not matter: entries hashing to 3 and 5 give 8, and
        // maps equal under equals always hash alike.
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (true) {
            NodeIterator nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext()) {
                return i;
            }
            i += ((Map.Entry) nodeIterator.next()).hashCode();
        }
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Walks from head to tail, and registering it means removals made during iteration keep it
        // consistent.
        ForwardIterator<K, V> forwardIterator = new ForwardIterator<>(this.head, this.tail);
        this.listeners.put(forwardIterator, Boolean.FALSE);
        return forwardIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            NodeIterator nodeIterator = (NodeIterator) it;
            if (!nodeIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) nodeIterator.next()).toString());
            if (nodeIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }

    /**
     * Serves as both list node and Map.Entry; key and value are fixed, so setValue always throws.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.key);
            sb.append("=");
            sb.append(this.value);
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            if (!this.key.equals(entry.key) || !this.value.equals(entry.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Key hash XOR value hash, matching equals, which compares both key and value.
            return this.key.hashCode() ^ this.value.hashCode();
        }
    }

    /** Told about a node just before it is unlinked from the map. */
    public abstract static class RemovalListener<K, V> {
        public abstract void onRemoved(Node<K, V> node);
    }

    public static final class ForwardIterator<K, V> extends NodeIterator<K, V> {
        public ForwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> stepBack(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> stepForward(Node<K, V> node) {
            return node.next;
        }
    }

    public static final class BackwardIterator<K, V> extends NodeIterator<K, V> {
        public BackwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> stepBack(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> stepForward(Node<K, V> node) {
            return node.prev;
        }
    }

    /** Walks from before the head; a removed current node moves the cursor back to its predecessor. */
    public final class CursorIterator extends RemovalListener<K, V> implements Iterator {
        public Node<K, V> current;
        public boolean beforeStart = true;

        @Override
        public final void onRemoved(Node<K, V> node) {
            Node<K, V> currentNode = this.current;
            if (node == currentNode) {
                // Moving current back one node lets the next call to next() return the removed
                // node's successor; if there is no predecessor, beforeStart is set again and
                // iteration restarts at the new head.
                this.beforeStart = (this.current = currentNode.prev) == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (this.beforeStart) {
                return IterationSafeLinkedMap.this.head != null;
            }
            Node<K, V> currentNode = this.current;
            // Once current becomes null, hasNext stays false.
            return currentNode != null && currentNode.next != null;
        }

        @Override
        public final Object next() {
            if (this.beforeStart) {
                this.beforeStart = false;
                this.current = IterationSafeLinkedMap.this.head;
            } else {
                Node<K, V> currentNode = this.current;
                this.current = currentNode != null ? currentNode.next : null;
            }
            return this.current;
        }
    }

    /** Iterates from a start node up to a fixed end node, adjusting both when nodes are removed. */
    public abstract static class NodeIterator<K, V> extends RemovalListener<K, V> implements Iterator {
        /**
         * end is the last node to return and nextNode the next one; direction comes from the
         * subclass, with ForwardIterator following next and BackwardIterator following prev.
         */
        public Node<K, V> end;
        public Node<K, V> nextNode;

        public NodeIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.nextNode = start;
        }

        @Override
        public final void onRemoved(Node<K, V> node) {
            Node<K, V> lastNode = this.end;
            // Removing the only node still left to visit, which is both next and end, ends the
            // iteration.
            if (lastNode == node && node == this.nextNode) {
                this.nextNode = null;
                this.end = null;
            }
            Node<K, V> currentEnd = this.end;
            if (currentEnd == node) {
                // A removed end is replaced by its neighbour one step back toward the start.
                this.end = stepBack(currentEnd);
            }
            Node<K, V> upcoming = this.nextNode;
            if (upcoming == node) {
                Node<K, V> newEnd = this.end;
                // Example going forward over A, B, C with nextNode B: removing B sets nextNode to
                // C, which works because B.next is still linked during the notification.
                this.nextNode = upcoming != newEnd && newEnd != null ? stepForward(upcoming) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return this.nextNode != null;
        }

        @Override
        public final Object next() {
            Node<K, V> entry = this.nextNode;
            Node<K, V> lastNode = this.end;
            // Returning the end node, or running with a null end, leaves nextNode null, so hasNext
            // turns false.
            this.nextNode = entry != lastNode && lastNode != null ? stepForward(entry) : null;
            return entry;
        }

        public abstract Node<K, V> stepBack(Node<K, V> node);

        public abstract Node<K, V> stepForward(Node<K, V> node);
    }
}
