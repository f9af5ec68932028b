/*
 * Acts as a function reference bound to an ObserverRegistry: given a non-null set, it copies the
 * registry's observers while holding the registry lock, then walks the copy after releasing it,
 * and returns Unit when there are none.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class SetCollector extends i63 implements Callback {
    public SetCollector(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object a(Object obj) {
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "p0");
        ObserverRegistry registry = (ObserverRegistry) this.w;
        ReentrantLock reentrantLock = registry.lock;
        reentrantLock.lock();
        Iterable iterable;
        try {
            // Copying under the lock lets the walk run without holding it, so observers added or
            // removed meanwhile do not change the list being walked.
            iterable = CollectionsKt.toList(registry.observers.values());
        } finally {
            reentrantLock.unlock();
        }
        Iterator iterator = iterable.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }
        return Unit.INSTANCE;
    }
}
