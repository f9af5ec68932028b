/*
 * Immutable per-track sample table of parallel arrays, with lookups for the sample at or before,
 * or at or after, a timestamp. When isFixedSize is set, the timestamps array is searched directly.
 * Otherwise the search runs over sortedIndices, which lists sample indices in ascending timestamp
 * order. Either way, the returned value is the sample's index in the original arrays.
 */
package unnamed;

public final class SeekTable {

  public final TrackFormat format;
  public final long[] timesUs;
  public final int[] flags;
  public final int unitCount;
  public final long[] timestamps;
  public final int[] sizes;
  public final int[] sortedIndices;
  public final boolean isFixedSize;
  public final long durationUs;
  public final int sampleCount;

  public SeekTable(
      TrackFormat format,
      long[] timesUs,
      int[] flags,
      int unitCount,
      long[] timestamps,
      int[] sizes,
      int[] sortedIndices,
      boolean isFixedSize,
      long durationUs,
      int sampleCount) {
    yqb.h(flags.length == timestamps.length);
    yqb.h(timesUs.length == timestamps.length);
    yqb.h(sizes.length == timestamps.length);
    this.format = format;
    this.timesUs = timesUs;
    this.flags = flags;
    this.unitCount = unitCount;
    this.timestamps = timestamps;
    this.sizes = sizes;
    this.sortedIndices = sortedIndices;
    this.isFixedSize = isFixedSize;
    this.durationUs = durationUs;
    this.sampleCount = sampleCount;
    // Changes the caller's flags array in place; an empty table gets no flag.
    if (sizes.length > 0) {
      // marks the last entry
      flags[flags.length - 1] |= 0x20000000;
    }
  }

  public final int getFloorIndex(long timeUs) {
    boolean isFixedSize = this.isFixedSize;
    int low = 0;
    long[] timestamps = this.timestamps;
    if (isFixedSize) {
      return BinarySearch.floorIndex(timestamps, timeUs, false);
    }
    int[] sortedIndices = this.sortedIndices;
    int high = sortedIndices.length - 1;
    int result = -1;
    while (low <= high) {
      int mid = (high - low) / 2 + low;
      // Keeps the last sorted position whose timestamp is <= timeUs; for sorted timestamps 0, 10,
      // 10, 20 and timeUs 15, it ends on the second 10.
      if (timestamps[sortedIndices[mid]] <= timeUs) {
        low = mid + 1;
        result = mid;
      } else {
        high = mid - 1;
      }
    }
    // -1 means every timestamp is after timeUs or the table is empty.
    if (result == -1) {
      return -1;
    }
    long found = timestamps[sortedIndices[result]];
    // On an exact match it walks back to the first equal timestamp, so timeUs 10 selects the first
    // of the two 10s.
    if (found == timeUs) {
      while (result > 0 && timestamps[sortedIndices[result - 1]] == found) {
        result--;
      }
    }
    return sortedIndices[result];
  }

  public final int getCeilIndex(long timeUs) {
    boolean isFixedSize = this.isFixedSize;
    long[] timestamps = this.timestamps;
    if (isFixedSize) {
      return BinarySearch.ceilIndex(timestamps, timeUs, true);
    }
    int[] sortedIndices = this.sortedIndices;
    int high = sortedIndices.length - 1;
    int low = 0;
    int result = -1;
    while (low <= high) {
      int mid = (high - low) / 2 + low;
      // Mirrors the floor search: keeps the first position >= timeUs, and -1 means every timestamp
      // is before timeUs.
      if (timestamps[sortedIndices[mid]] >= timeUs) {
        high = mid - 1;
        result = mid;
      } else {
        low = mid + 1;
      }
    }
    if (result == -1) {
      return -1;
    }
    long found = timestamps[sortedIndices[result]];
    if (found == timeUs) {
      // On an exact match it moves forward to the last equal timestamp; for 0, 10, 10, 20 and
      // timeUs 10 that is the second 10.
      while (result < sortedIndices.length - 1 && timestamps[sortedIndices[result + 1]] == found) {
        result++;
      }
    }
    return sortedIndices[result];
  }
}
