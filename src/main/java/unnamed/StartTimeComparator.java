/*
 * Sorts TimedEntry items by startTime with the latest first; an entry whose startTime is null
 * sorts ahead of one with a set time.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class StartTimeComparator implements Comparator {
  private final int compare(TimedEntry o1, TimedEntry o2) {
    Long time1;
    Long time2;

    // When CrashReporter disables the sorter class, every pair compares as equal.
    if (CrashReporter.isDisabled(TimedEntrySorter.class)) {
      return 0;
    }

    try {
      Intrinsics.checkNotNullExpressionValue(o2, "o2");
      time1 = o1.startTime;
      if(time1 != null) {
        long time1Long = time1;
        time2 = o2.startTime;
        if(time2 == null) return 1;
        long time2Long = time2;
        // Example: o1 at 5 and o2 at 9 returns 1, so 9 sorts before 5.
        if (time2Long >= time1Long) {
          return time2Long == time1Long ? 0 : 1;
        }
      }
      return -1;
    } catch (Throwable th) {
      CrashReporter.handleThrowable(th, TimedEntrySorter.class);
      return 0;
    }
  }

  @Override
  public final int compare(Object obj1, Object obj2) {
    return this.compare((TimedEntry) obj1, (TimedEntry) obj2);
  }
}
