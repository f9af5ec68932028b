/*
 * Stores values by key in insertion order, with each node linked to the node added after it, so a
 * key's successor can be found directly. The map finds a node by key, while the list keeps node
 * order for head, tail, size, iteration and arrays. The next links must mirror list order; add and
 * remove keep them in step. Each method of the collection itself runs under the instance lock,
 * including remove through its synchronized block.
 */
package com.zentevia.asiaplay.commonlib.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 有序的哈希对收集类。
 */
public class LinkedHashMappingCollection<K,Value> {
    /**
     * Nodes in insertion order; the node at index i has its next field pointing to the node at
     * index i+1.
     */
    ArrayList<LinkPtr<Value>> linkPtrArrayList =new ArrayList<>();
    HashMap<K,LinkPtr<Value>> hashMap = new LinkedHashMap<>();

    public synchronized boolean add(K key, Value value) {
        if (!hashMap.containsKey(key)) {
            LinkPtr<Value> linkPtr = new LinkPtr<Value>(value);
            LinkPtr<Value> tailPtr = null;
            int size = linkPtrArrayList.size();
            if (size>0) {
                tailPtr = linkPtrArrayList.get(size -1);
            }
            if (tailPtr!=null) {
                // Links the old tail to the new node; after adding a then b, a.next is b.
                tailPtr.next = linkPtr;
            }
            linkPtrArrayList.add(linkPtr);
            hashMap.put(key, linkPtr);
        } else {
            // An existing key keeps its place in the order; only the value is replaced, and the
            // method still returns true.
            hashMap.get(key).value = value;
        }
        return true;
    }

    public synchronized void clear() {
        hashMap.clear();
        linkPtrArrayList.clear();
    }

    public synchronized boolean contains(Object key) {
        return hashMap.containsKey(key);
    }

    public synchronized Value get(K key) {
        LinkPtr<Value> ptr = hashMap.get(key);
        if (ptr == null) return null;
        return ptr.value();
    }

    public synchronized Value getAfter(K key) {
        LinkPtr<Value> ptr = hashMap.get(key);
        if (ptr == null) return null;
        // Follows the node link, not the list, so the last key and an unknown key both give null.
        ptr = ptr.next();
        if (ptr !=null) {
            return ptr.value();
        } else {
            return null;
        }
    }

    public synchronized Value head() {
        LinkPtr<Value> ptr = null;
        if (linkPtrArrayList.size()>0) {
            ptr = linkPtrArrayList.get(0);
        }
        if (ptr != null) return ptr.value();
        return null;
    }

    public synchronized boolean isEmpty() {
        return linkPtrArrayList.isEmpty();
    }

    /**
     * Reads under the lock, like the other methods. Also false for an unknown key.
     */
    public synchronized boolean isTail(K key) {
        LinkPtr<Value> ptr = hashMap.get(key);
        if (ptr != null && ptr.next() == null) return true;
        return false;
    }

    public synchronized Iterator<Value> iterator() {
        return new Itr(linkPtrArrayList.iterator());
    }

    public boolean remove(K key) {
        LinkPtr<Value> valueLinkPtr = null;
        synchronized (this) {
            valueLinkPtr  = hashMap.remove(key);
            if (valueLinkPtr != null) {
                // indexOf makes removal linear in size. With a, b, c, removing b links a to c;
                // removing c sets b.next to null, so b becomes the tail. Removing the head needs
                // no relink.
                int index = linkPtrArrayList.indexOf(valueLinkPtr);
                if (index >= 0) {
                    // keep the chain intact by linking the predecessor to the successor
                    if (index > 0) {
                        linkPtrArrayList.get(index - 1).next = valueLinkPtr.next;
                    }
                    linkPtrArrayList.remove(index);
                }
            }
        }
        return valueLinkPtr !=null;
    }

    public synchronized int size() {
        return linkPtrArrayList.size();
    }

    public synchronized Value tail() {
        LinkPtr<Value> ptr = null;
        int size = linkPtrArrayList.size();
        if (size >0) {
            ptr = linkPtrArrayList.get(size - 1);
        }
        if (ptr != null) return ptr.value();
        return null;
    }

    /**
     * The array holds LinkPtr nodes rather than stored values; read each one through value().
     */
    public synchronized Object[] toArray() {
        return linkPtrArrayList.toArray();
    }

    public synchronized <T> T[] toArray(T[] array) {
        return linkPtrArrayList.toArray(array);
    }

    /**
     * A node's next is null only at the tail, which isTail and getAfter rely on.
     */
    public static class LinkPtr<T> {
        T value;
        LinkPtr<T> next;

        public LinkPtr(T v) {
            value = v;
        }

        public LinkPtr<T> next() {
            return next;
        }

        public T value() {
            return value;
        }
    }

    public class Itr implements Iterator<Value>{

        Iterator<LinkPtr<Value>> iterator;

        public Itr(Iterator<LinkPtr<Value>> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Value next() {
            // Returns each node's stored value, in list order.
            return iterator.next().value;
        }

        @Override
        public void remove() {

        }
    }
}
