/*
 * Implements AtomicOps on sun.misc.Unsafe. The static initializer gets an Unsafe instance and
 * resolves field offsets in FutureFields and WaiterNode once; the methods then write or
 * compare-and-swap those fields directly. Both getAndSet methods are retry loops built on the CAS
 * methods, so they depend on the boolean those return. putNext and putThread are plain stores.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeQueueUpdater extends AtomicOps {
    public static final Unsafe unsafe;
    public static final long valueOffset;
    public static final long waitersOffset;
    public static final long listenersOffset;
    public static final long threadOffset;
    public static final long nextOffset;

    static {
        Unsafe instance;
        try {
            // getUnsafe throws SecurityException when the caller is not on the boot class path.
            // The fallback gets the instance through a privileged action instead.
            instance = Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                instance = (Unsafe) AccessController.doPrivileged(new UnsafeLookupAction());
            } catch (PrivilegedActionException e) {
                // A failure here fails class initialization, so later uses of the class throw
                // NoClassDefFoundError.
                throw new RuntimeException("Could not initialize intrinsics", e.getCause());
            }
        }
        try {
            waitersOffset = instance.objectFieldOffset(FutureFields.class.getDeclaredField(""));
            listenersOffset = instance.objectFieldOffset(FutureFields.class.getDeclaredField(""));
            valueOffset = instance.objectFieldOffset(FutureFields.class.getDeclaredField(""));
            threadOffset = instance.objectFieldOffset(WaiterNode.class.getDeclaredField(""));
            nextOffset = instance.objectFieldOffset(WaiterNode.class.getDeclaredField(""));
            // unsafe is assigned only after every offset resolves, so the static state is either
            // complete or the class fails to initialize.
            unsafe = instance;
        } catch (NoSuchFieldException e2) {
            throw new RuntimeException(e2);
        }
    }

    @Override // unnamed.AtomicOps
    public final ListenerNode getAndSetListeners(PendingFuture future, ListenerNode replacement) {
        ListenerNode current;
        do {
            current = future.listeners;
            // If the head already is the replacement, it returns without writing. Otherwise it
            // retries until the CAS from the observed head succeeds, then returns the head that
            // was replaced.
            if (replacement == current) {
                return current;
            }
        } while (!casListeners(future, current, replacement));
        return current;
    }

    @Override // unnamed.AtomicOps
    public final WaiterNode getAndSetWaiters(PendingFuture future) {
        WaiterNode current;
        do {
            current = future.waiters;
            // Once TOMBSTONE is in place, it is returned as is, so a caller that gets TOMBSTONE
            // back can tell an earlier call already made the swap.
            if (WaiterNode.TOMBSTONE == current) {
                return current;
            }
        } while (!casWaiters(future, current, WaiterNode.TOMBSTONE));
        return current;
    }

    @Override // unnamed.AtomicOps
    public final void putNext(WaiterNode waiter, WaiterNode next) {
        // Plain Unsafe store, with no CAS or volatile ordering; the same holds for putThread.
        unsafe.putObject(waiter, nextOffset, next);
    }

    @Override // unnamed.AtomicOps
    public final void putThread(WaiterNode waiter, Thread thread) {
        unsafe.putObject(waiter, threadOffset, thread);
    }

    @Override // unnamed.AtomicOps
    public final boolean casListeners(PendingFuture future, ListenerNode expected, ListenerNode update) {
        return UnsafeCas.compareAndSwap(unsafe, future, listenersOffset, expected, update);
    }

    @Override // unnamed.AtomicOps
    public final boolean casValue(FutureFields future, Object expected, Object update) {
        return UnsafeCas.compareAndSwap(unsafe, future, valueOffset, expected, update);
    }

    @Override // unnamed.AtomicOps
    public final boolean casWaiters(FutureFields future, WaiterNode expected, WaiterNode update) {
        return UnsafeCas.compareAndSwap(unsafe, future, waitersOffset, expected, update);
    }
}
