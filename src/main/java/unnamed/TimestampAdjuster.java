package unnamed;

import android.os.SystemClock;

import java.math.RoundingMode;
import java.util.concurrent.TimeoutException;

/** Adjusts and offsets sample timestamps. */
public final class TimestampAdjuster {

  /** First sample timestamp for which no offset is applied. */
  public static final long DO_NOT_OFFSET = Long.MAX_VALUE;

  /** First sample timestamp meaning that the first timestamp is provided per thread. */
  private static final long SHARED_FIRST_TIMESTAMP = Long.MAX_VALUE - 1;

  /** Value for an unset time. */
  private static final long TIME_UNSET = -9223372036854775807L;

  /** Number of 90 kHz PTS ticks in one 33-bit wraparound cycle. */
  private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

  public final ThreadLocal<Long> pendingFirstSampleTimestampUs;

  public long lastSampleTimestampUs;

  public long timestampOffsetUs;

  public long lastUnadjustedTimestampUs;

  /**
   * @param firstSampleTimestampUs The desired timestamp for the first sample, either in microseconds or {@link
   *     #DO_NOT_OFFSET}.
   */
  public TimestampAdjuster(long firstSampleTimestampUs) {
    pendingFirstSampleTimestampUs = new ThreadLocal<>();
    reset(firstSampleTimestampUs);
  }

  /** Returns whether the adjuster has been initialized. */
  public synchronized boolean isInitialized() {
    return timestampOffsetUs != TIME_UNSET;
  }

  /**
   * Either stores {@code firstSampleTimestampUs} as the first timestamp for the calling thread, or
   * blocks the calling thread until the timestamp offset has been set or {@code timeoutMs} has
   * passed.
   *
   * @param firstSampleTimestampUs The first sample timestamp to store for the calling thread.
   * @param timeoutMs The timeout to wait, or zero to wait indefinitely.
   * @param handleNextSampleTimestamp Whether to store the timestamp instead of waiting.
   * @throws InterruptedException If the thread is interrupted.
   * @throws TimeoutException If {@code timeoutMs > 0} and the timeout expired.
   */
  public synchronized void waitUntilInitializedWithDeferredOffset(
      long firstSampleTimestampUs, long timeoutMs, boolean handleNextSampleTimestamp)
      throws InterruptedException, TimeoutException {
    // Only valid when the adjuster was reset with SHARED_FIRST_TIMESTAMP.
    StateAssertions.checkState(lastSampleTimestampUs == SHARED_FIRST_TIMESTAMP);
    if (isInitialized()) {
      return;
    }
    if (handleNextSampleTimestamp) {
      // The calling thread then fixes the offset itself on its next adjustSampleTimestamp call.
      pendingFirstSampleTimestampUs.set(firstSampleTimestampUs);
    } else {
      long elapsedTimeMs = 0;
      long remainingTimeMs = timeoutMs;
      while (!isInitialized()) {
        if (timeoutMs == 0) {
          // With no timeout, waits until a notifyAll from adjustSampleTimestamp. The loop
          // re-checks because wait can return early.
          wait();
          continue;
        }
        // Guards against wait(0), which would wait forever instead of timing out.
        StateAssertions.checkState(remainingTimeMs > 0);
        long startTimeMs = SystemClock.elapsedRealtime();
        wait(remainingTimeMs);
        // Only the time actually spent waiting is counted. The next wait gets only what remains of
        // the timeout.
        elapsedTimeMs += SystemClock.elapsedRealtime() - startTimeMs;
        if (elapsedTimeMs >= timeoutMs && !isInitialized()) {
          throw new TimeoutException(
              "TimestampAdjuster failed to initialize in " + timeoutMs + " milliseconds");
        }
        remainingTimeMs = timeoutMs - elapsedTimeMs;
      }
    }
  }

  /** Returns the first sample timestamp, in microseconds, or an unset time if it is not fixed. */
  public synchronized long getFirstSampleTimestampUs() {
    // Both sentinel values mean there is no fixed first timestamp, so TIME_UNSET is returned.
    return lastSampleTimestampUs == DO_NOT_OFFSET || lastSampleTimestampUs == SHARED_FIRST_TIMESTAMP
        ? TIME_UNSET
        : lastSampleTimestampUs;
  }

  /** Returns the timestamp offset, in microseconds. */
  public synchronized long getTimestampOffsetUs() {
    return timestampOffsetUs;
  }

  /**
   * Resets the instance.
   *
   * @param firstSampleTimestampUs The desired timestamp for the first sample, in microseconds.
   */
  public synchronized void reset(long firstSampleTimestampUs) {
    lastSampleTimestampUs = firstSampleTimestampUs;
    timestampOffsetUs =
        firstSampleTimestampUs == DO_NOT_OFFSET ? 0 : TIME_UNSET;
    lastUnadjustedTimestampUs = TIME_UNSET;
  }

  /** Returns the adjusted timestamp for {@code timeUs}. */
  public synchronized long adjustSampleTimestamp(long timeUs) {
    if (timeUs == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (!isInitialized()) {
      // In shared mode each thread supplies its own first timestamp through the thread-local.
      long firstSampleTimestampUs =
          lastSampleTimestampUs == SHARED_FIRST_TIMESTAMP
              ? pendingFirstSampleTimestampUs.get()
              : lastSampleTimestampUs;
      // The offset maps the first sample onto the desired first timestamp. With first 1000000 and
      // first timeUs 5000000, the offset is -4000000, so 5033333 becomes 1033333.
      timestampOffsetUs = firstSampleTimestampUs - timeUs;
      // Wakes threads blocked in waitUntilInitializedWithDeferredOffset.
      notifyAll();
    }
    // Stored before the offset is added. The rollover methods compare against this unadjusted
    // value.
    lastUnadjustedTimestampUs = timeUs;
    return timeUs + timestampOffsetUs;
  }

  /**
   * Returns the input {@code timeUs} plus the timestamp offset, after attempting to account for PTS
   * wraparounds.
   */
  public synchronized long adjustSampleTimestampNearestPtsRollover(long timeUs) {
    if (timeUs == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastUnadjustedTimestampUs != TIME_UNSET) {
      long lastUnadjustedTimestampPtsTicks =
          MediaUtil.scaleLargeValue(lastUnadjustedTimestampUs, 90000L, 1000000L, RoundingMode.DOWN);
      // Finds the 2^33 cycle nearest the last value by rounding, which adds half a cycle
      // (4294967296) before dividing.
      long prevCycleCount = (lastUnadjustedTimestampPtsTicks + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
      long prevCycleTimestampPtsTicks = timeUs + (MAX_PTS_PLUS_ONE * (prevCycleCount - 1));
      long nextCycleTimestampUs = timeUs + (MAX_PTS_PLUS_ONE * prevCycleCount);
      // Picks whichever candidate lies closer to the last value. If the last value is 8589934000
      // ticks (cycle 1) and the input is 100, the candidates are 100 and 8589934692, and the
      // second wins.
      timeUs =
              Math.abs(prevCycleTimestampPtsTicks - lastUnadjustedTimestampPtsTicks) < Math.abs(nextCycleTimestampUs - lastUnadjustedTimestampPtsTicks)
              ? prevCycleTimestampPtsTicks : nextCycleTimestampUs;
    }
    // The chosen tick value is converted back to microseconds before the offset is added.
    return adjustSampleTimestamp(MediaUtil.scaleLargeValue(timeUs, 1000000L, 90000L, RoundingMode.DOWN));
  }

  /**
   * Returns the input {@code timeUs} plus the timestamp offset, after attempting to account for PTS
   * wraparounds by assuming the input timestamps are monotonic.
   */
  public synchronized long adjustSampleTimestampNearestPtsRolloverMonotonically(long timeUs) {
    if (timeUs == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastUnadjustedTimestampUs != TIME_UNSET) {
      long lastUnadjustedTimestampPtsTicks =
          MediaUtil.scaleLargeValue(lastUnadjustedTimestampUs, 90000L, 1000000L, RoundingMode.DOWN);
      // Floor division gives the cycle that contains the last value, with no rounding.
      long cycleCount = lastUnadjustedTimestampPtsTicks / MAX_PTS_PLUS_ONE;
      long currentCycleTimestampPtsTicks = timeUs + (MAX_PTS_PLUS_ONE * cycleCount);
      long nextCycleTimestampPtsTicks = timeUs + (MAX_PTS_PLUS_ONE * (cycleCount + 1));
      // Candidates are never placed before the last value. An input that would fall earlier in the
      // current cycle moves to the next cycle.
      timeUs =
              (currentCycleTimestampPtsTicks >= lastUnadjustedTimestampPtsTicks)
                      ? currentCycleTimestampPtsTicks
                      : nextCycleTimestampPtsTicks;
    }
    return adjustSampleTimestamp(MediaUtil.scaleLargeValue(timeUs, 1000000L, 90000L, RoundingMode.DOWN));
  }
}
