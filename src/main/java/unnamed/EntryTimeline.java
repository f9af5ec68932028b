/*
 * Holds an array of Entry items plus a presentation time in microseconds, where
 * -9223372036854775807 means no time is set. Appending returns a new timeline with the
 * concatenated entries and this timeline's time. Equality, hashing and toString all cover both the
 * entries and the time.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class EntryTimeline {
   public final EntryTimeline.Entry[] entries;
   public final long presentationTimeUs;

   public EntryTimeline(EntryTimeline.Entry... entries) {
      // Uses the no-time sentinel, which toString leaves out.
      this(-9223372036854775807L, entries);
   }

   public EntryTimeline(long presentationTimeUs, EntryTimeline.Entry... entries) {
      this.presentationTimeUs = presentationTimeUs;
      // The varargs array is kept by reference, in the order given.
      this.entries = entries;
   }

   public EntryTimeline(List<? extends EntryTimeline.Entry> list) {
      this((EntryTimeline.Entry[]) list.toArray(new EntryTimeline.Entry[0]));
   }

   public EntryTimeline() {
      throw null;
   }

   public final EntryTimeline copyWithAppendedEntries(EntryTimeline.Entry... entriesToAppend) {
      // With nothing to append, this same instance is returned rather than a copy.
      if (entriesToAppend.length == 0) {
         return this;
      }
      String infoText = MediaUtils.INFO_TEXT;
      EntryTimeline.Entry[] current = this.entries;
      // For example, 2 existing entries plus 3 appended give a 5-slot array whose indices 2 to 4
      // hold the appended entries in order.
      Object[] combined = Arrays.copyOf(current, current.length + entriesToAppend.length);
      System.arraycopy(entriesToAppend, 0, combined, current.length, entriesToAppend.length);
      EntryTimeline.Entry[] result = (EntryTimeline.Entry[]) combined;
      // The new timeline keeps this timeline's presentationTimeUs, so the time of the appended
      // source is not used.
      return new EntryTimeline(this.presentationTimeUs, result);
   }

   public final EntryTimeline copyWithAppendedEntriesFrom(EntryTimeline other) {
      // A null other returns this timeline unchanged.
      if (other == null) {
         return this;
      }
      return copyWithAppendedEntries(other.entries);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o != null) {
         Class otherClass = o.getClass();
         if (EntryTimeline.class == otherClass) {
            EntryTimeline other = (EntryTimeline) o;
            if (Arrays.equals(this.entries, other.entries) && this.presentationTimeUs == other.presentationTimeUs) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Multiplies the entries hash by 31 and adds LongUtils.hash of the time, so both fields used
      // by equals feed the hash.
      int result = Arrays.hashCode(this.entries) * 31;
      return LongUtils.hash(this.presentationTimeUs) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("entries=").append(Arrays.toString(this.entries));
      long timeUs = this.presentationTimeUs;
      // The time is printed only when it differs from the no-time sentinel.
      return builder.append(timeUs == -9223372036854775807L ? "" : ", presentationTimeUs=" + timeUs).toString();
   }

   public static interface Entry {
      void configure(MediaMetadata2.FormatBuilder builder);

      androidx.media3.common.a getFormat();

      byte[] getData();
   }
}
