/*
 * Writes fields of s8c and p8c objects through sun.misc.Unsafe, at offsets computed once in the
 * static initializer. Methods e, f and g pass the x, w and y fields of an s8c to
 * ReferenceCasHelper.compareAndSetReference. Methods c and d write the b and a fields of a p8c
 * directly with putObject. Methods a and b loop on e and g to put in a new value and return the
 * one seen before it.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends g8c {
    public static final Unsafe UNSAFE;
    public static final long listenersOffset;
    public static final long nextOffset;
    public static final long threadOffset;
    public static final long valueOffset;
    public static final long waitersOffset;

    static {
        Unsafe unsafe;
        try {
            // getUnsafe may throw SecurityException; the fallback then reads Unsafe's declared
            // fields reflectively and returns the first whose value is an Unsafe.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                    @Override // java.security.PrivilegedExceptionAction
                    public final Object run() throws Exception {
                        Field[] declaredFields = Unsafe.class.getDeclaredFields();
                        for (Field field : declaredFields) {
                            field.setAccessible(true);
                            Object obj = field.get(null);
                            if (Unsafe.class.isInstance(obj)) {
                                return (Unsafe) Unsafe.class.cast(obj);
                            }
                        }
                        throw new NoSuchFieldError("the Unsafe");
                    }
                });
            } catch (PrivilegedActionException e) {
                throw new RuntimeException("Could not initialize intrinsics", e.getCause());
            }
        }
        try {
            // These strings must match the declared field names in s8c and p8c; renaming one makes
            // getDeclaredField throw and the class fail to initialize.
            waitersOffset = unsafe.objectFieldOffset(s8c.class.getDeclaredField("y"));
            listenersOffset = unsafe.objectFieldOffset(s8c.class.getDeclaredField("x"));
            valueOffset = unsafe.objectFieldOffset(s8c.class.getDeclaredField("w"));
            threadOffset = unsafe.objectFieldOffset(p8c.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(p8c.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e2) {
            throw new RuntimeException(e2);
        } catch (RuntimeException e3) {
            throw e3;
        }
    }

    @Override
    public final j8c a(s8c futureState, j8c taskNode) {
        while (true) {
            j8c taskNode2 = futureState.x;
            // Returns the value seen just before the swap, and if x already holds taskNode it
            // returns at once without writing. Example: x holds L1 and taskNode is T, so e
            // replaces L1 with T and L1 is returned; if e fails, the loop re-reads x and retries.
            if (taskNode == taskNode2 || e(futureState, taskNode2, taskNode)) {
                return taskNode2;
            }
        }
    }

    @Override
    public final p8c b(s8c futureState) {
        // Same loop as a, but it always puts in the shared p8c.c instance on y and returns the
        // previous value.
        p8c waiter = p8c.c;
        while (true) {
            p8c waiter2 = futureState.y;
            if (waiter == waiter2 || g(futureState, waiter2, waiter)) {
                return waiter2;
            }
        }
    }

    @Override
    public final void c(p8c waiter, p8c waiter2) {
        // Plain putObject write with no compare step.
        UNSAFE.putObject(waiter, nextOffset, waiter2);
    }

    @Override
    public final void d(p8c waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean e(s8c futureState, j8c taskNode, j8c taskNode2) {
        return ReferenceCasHelper.compareAndSetReference(UNSAFE, futureState, listenersOffset, taskNode, taskNode2);
    }

    @Override
    public final boolean f(s8c futureState, Object obj, Object obj2) {
        return ReferenceCasHelper.compareAndSetReference(UNSAFE, futureState, valueOffset, obj, obj2);
    }

    @Override
    public final boolean g(s8c futureState, p8c waiter, p8c waiter2) {
        return ReferenceCasHelper.compareAndSetReference(UNSAFE, futureState, waitersOffset, waiter, waiter2);
    }
}
