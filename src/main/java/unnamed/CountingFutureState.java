/*
 * Base future state that holds a volatile set of seen exceptions and a volatile count of remaining
 * work. One static helper, shared by all instances, decrements that count atomically. At class
 * load it tries a helper built on field updaters. If building it throws, it falls back to a helper
 * that decrements while holding the future's monitor and logs the failure at SEVERE.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;

public abstract class CountingFutureState<OutputT> extends BaseFuture.Trusted<OutputT> {
   public static final mj4 LOGGER = new mj4(CountingFutureState.class);
   public static final AtomicHelper ATOMIC_HELPER;
   public volatile Set<Throwable> seenExceptions;
   /**
    * Decremented through ATOMIC_HELPER.decrementRemaining, which returns the value after the
    * decrement, e.g. 3 gives 2.
    */
   public volatile int remaining;

   // Prefer field updaters; fall back to locking when reflection on the fields fails.
   static {
      AtomicHelper helper;
      Throwable failure;
      try {
         helper = new SafeAtomicHelper(AtomicReferenceFieldUpdater.newUpdater(CountingFutureState.class, Set.class, ""), AtomicIntegerFieldUpdater.newUpdater(CountingFutureState.class, ""));
         failure = null;
      } catch (Throwable t) {
         failure = t;
         helper = new SynchronizedAtomicHelper();
      }

      ATOMIC_HELPER = helper;
      if (failure != null) {
         LOGGER.a().log(Level.SEVERE, "SafeAtomicHelper is broken!", failure);
      }
   }

   public abstract static class AtomicHelper {
      public abstract int decrementRemaining(AggregatingFuture future);
   }

   public static final class SafeAtomicHelper extends AtomicHelper {
      public final AtomicIntegerFieldUpdater<? super CountingFutureState<?>> updater;

      public SafeAtomicHelper(AtomicReferenceFieldUpdater<? super CountingFutureState<?>, ? super Set<Throwable>> seenExceptionsUpdater,
            AtomicIntegerFieldUpdater<? super CountingFutureState<?>> remainingUpdater) {
         this.updater = remainingUpdater;
      }

      @Override
      public final int decrementRemaining(AggregatingFuture future) {
         // decrementAndGet changes the field atomically without taking a lock.
         return ((AtomicIntegerFieldUpdater) this.updater).decrementAndGet(future);
      }
   }

   public static final class SynchronizedAtomicHelper extends AtomicHelper {
      @Override
      public final int decrementRemaining(AggregatingFuture future) {
         // Locking on the future itself makes the decrement atomic among callers of this helper;
         // ATOMIC_HELPER is set once, so both forms are never mixed.
         synchronized (future) {
            return --future.remaining;
         }
      }
   }
}
