/*
 * Abstract filter bound to a non-null ValueObservable tracker; subclasses decide which an9 specs
 * and values it handles, and report a count.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class TrackedFilter<T> {

   public final ValueObservable<T> tracker;

   public TrackedFilter(ValueObservable<T> tracker) {
      Intrinsics.checkNotNullParameter(tracker, "tracker");
      this.tracker = tracker;
   }

   public abstract boolean appliesTo(an9 spec);

   public abstract boolean isTracked(T value);

   public abstract int getCount();
}
