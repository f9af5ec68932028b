/*
 * Object pool whose acquire and release run under a private lock, so threads can share it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object mLock;

    public SynchronizedPool(int n) {
        super(n);
        this.mLock = new Object();
    }

    @Override
    public final boolean release(T instance) {
        boolean mCount;
        // A null instance is rejected before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");
        synchronized (this.mLock) {
            mCount = super.release(instance);
        }
        return mCount;
    }

    @Override
    public final T acquire() {
        synchronized (this.mLock) {
            return super.acquire();
        }
    }
}
