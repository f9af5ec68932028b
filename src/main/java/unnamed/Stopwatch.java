/*
 * Measures elapsed time from one start call. elapsedNanos and toString subtract startTick from
 * System.nanoTime while running, and report zero for a stopwatch never started. start can succeed
 * only once, since nothing resets running. toString prints four significant digits in the largest
 * unit in which the elapsed time is at least one whole unit.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.google.common.base.Preconditions;

public final class Stopwatch
{
  public boolean running;
  public long startTick;
  
  public final long elapsedNanos()
  {
    TimeUnit localTimeUnit = TimeUnit.NANOSECONDS;
    // Converting nanoseconds to nanoseconds leaves the value unchanged, so this returns the raw
    // difference.
    return localTimeUnit.convert(this.running ? System.nanoTime() - this.startTick : 0L, localTimeUnit);
  }
  
  public final void start()
  {
    // A second start throws IllegalStateException, and the first start's tick stays in place.
    Preconditions.checkState(!this.running, "This stopwatch is already running.");
    this.running = true;
    this.startTick = System.nanoTime();
  }
  
  @Override
  public final String toString()
  {
    long l;
    if (this.running) {
      l = System.nanoTime() - this.startTick;
    } else {
      l = 0L;
    }
    // pick the largest unit in which the elapsed time is non-zero
    TimeUnit localTimeUnit1 = TimeUnit.DAYS;
    TimeUnit localTimeUnit2 = TimeUnit.NANOSECONDS;
    if (localTimeUnit1.convert(l, localTimeUnit2) <= 0L)
    {
      localTimeUnit1 = TimeUnit.HOURS;
      if (localTimeUnit1.convert(l, localTimeUnit2) <= 0L)
      {
        localTimeUnit1 = TimeUnit.MINUTES;
        if (localTimeUnit1.convert(l, localTimeUnit2) <= 0L)
        {
          localTimeUnit1 = TimeUnit.SECONDS;
          if (localTimeUnit1.convert(l, localTimeUnit2) <= 0L)
          {
            localTimeUnit1 = TimeUnit.MILLISECONDS;
            if (localTimeUnit1.convert(l, localTimeUnit2) <= 0L)
            {
              localTimeUnit1 = TimeUnit.MICROSECONDS;
              if (localTimeUnit1.convert(l, localTimeUnit2) <= 0L) {
                localTimeUnit1 = localTimeUnit2;
              }
            }
          }
        }
      }
    }
    // For 1,500,000 ns the chosen unit is MILLISECONDS, giving 1.5 and the text "1.500 ms"; 0 ns
    // falls through to NANOSECONDS and prints "0.000 ns".
    double d = (double)l / localTimeUnit2.convert(1L, localTimeUnit1);
    StringBuilder localStringBuilder = new StringBuilder().append(String.format(Locale.ROOT, "%.4g", Double.valueOf(d))).append(" ");
    String str;
    switch (localTimeUnit1)
    {
    case NANOSECONDS: 
      str = "ns";
      break;
    case MICROSECONDS: 
      str = "\u03bcs";
      break;
    case MILLISECONDS: 
      str = "ms";
      break;
    case SECONDS: 
      str = "s";
      break;
    case MINUTES: 
      str = "min";
      break;
    case HOURS: 
      str = "h";
      break;
    case DAYS: 
      str = "d";
      break;
    default: 
      // Not reached, since each unit chosen above has its own case.
      throw new AssertionError();
    }
    return localStringBuilder.append(str).toString();
  }
}
