/*
 * Holds a fixed list of timed cues. It stores each cue's start and end in a flat bounds array,
 * plus a sorted copy of all those times as event times. getCues scans the bounds for cues active
 * at a given time, and event lookups binary-search the sorted times.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SubtitleCueTimeline implements SubtitleSource {
    public final List<TimedCue> cueInfos;
    public final long[] cueBounds;
    public final long[] sortedEventTimes;

    public SubtitleCueTimeline(ArrayList arrayList) {
        this.cueInfos = Collections.unmodifiableList(new ArrayList(arrayList));
        int size = arrayList.size();
        // Two slots per cue: index 2i holds the start and 2i+1 the end, so cue 1 uses slots 2 and
        // 3.
        this.cueBounds = new long[size << 1];
        for (int i = 0; i < arrayList.size(); i++) {
            TimedCue cueInfo = (TimedCue) arrayList.get(i);
            int i2 = i << 1;
            long[] jArr = this.cueBounds;
            jArr[i2] = cueInfo.startTimeUs;
            jArr[i2 + 1] = cueInfo.endTimeUs;
        }
        long[] jArr2 = this.cueBounds;
        long[] jArrCopyOf = Arrays.copyOf(jArr2, jArr2.length);
        this.sortedEventTimes = jArrCopyOf;
        // Only the copy is sorted, so cueBounds stays in cue order for getCues. Duplicate times
        // are kept, so the event count is always twice the cue count.
        Arrays.sort(jArrCopyOf);
    }

    @Override
    public final List<Cue> getCues(long j) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < this.cueInfos.size(); i++) {
            long[] jArr = this.cueBounds;
            int i2 = i * 2;
            // Start is inclusive and end exclusive. A cue from 0 to 1000 is active at 0 and at
            // 999, but not at 1000.
            if (jArr[i2] <= j && j < jArr[i2 + 1]) {
                TimedCue cueInfo = this.cueInfos.get(i);
                Cue cue = cueInfo.cue;
                // Cues carrying the sentinel position value are set aside for stacking, while
                // others are returned unchanged.
                if (cue.position == -3.4028235E38f) {
                    arrayList2.add(cueInfo);
                } else {
                    arrayList.add(cue);
                }
            }
        }
        // Set-aside cues are ordered with the comparator before they are numbered, so their order
        // decides their stacking.
        Collections.sort(arrayList2, new StartTimeComparator2());
        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
            CueBuilder cueBuilderBuildUpon = ((TimedCue) arrayList2.get(i3)).cue.buildUpon();
            // Each set-aside cue gets a negative position by its sorted index, -1 for the first
            // and -2 for the second, with anchor 1.
            cueBuilderBuildUpon.position = -1 - i3;
            cueBuilderBuildUpon.positionAnchor = 1;
            arrayList.add(cueBuilderBuildUpon.build());
        }
        return arrayList;
    }

    @Override
    public final long getEventTime(int i) {
        // The index must lie between 0 and count minus 1, or the argument check fails.
        AudioPacketHelper.checkArgumentNoMessage(i >= 0);
        long[] jArr = this.sortedEventTimes;
        AudioPacketHelper.checkArgumentNoMessage(i < jArr.length);
        return jArr[i];
    }

    @Override
    public final int getEventTimeCount() {
        return this.sortedEventTimes.length;
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        int iBinarySearch = AudioConstants.binarySearch(this.sortedEventTimes, j, false);
        // A search result past the end means no later event exists, which is reported as -1.
        if (iBinarySearch < this.sortedEventTimes.length) {
            return iBinarySearch;
        }
        return -1;
    }
}
