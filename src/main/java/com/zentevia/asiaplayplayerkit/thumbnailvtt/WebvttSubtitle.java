package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AudioConstants;
import androidx.media3.common.text.Cue;
import unnamed.CueOrderComparator;
import unnamed.Preconditions;
import unnamed.SubtitleSource;
import unnamed.TimedCue;

/** A representation of a subtitle in WebVTT format. */
public class WebvttSubtitle implements SubtitleSource {

  public final List<TimedCue> cues;
  public final long[] cueTimes;
  public final long[] eventTimes;


  /**
   * cueTimes keeps start/end pairs in input order, so cue i spans cueTimes[2i] to cueTimes[2i+1].
   * eventTimes holds the same values sorted, with duplicates kept. For example, cues [0,5) and
   * [2,3) give cueTimes {0,5,2,3} and eventTimes {0,2,3,5}.
   */
  public WebvttSubtitle(List<TimedCue> cues) {
    // The list is copied before wrapping, so later changes to the caller's list do not reach cues.
    this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
    cueTimes = new long[cues.size() * 2];
    for (int cueIndex = 0; cueIndex < cues.size(); cueIndex++) {
      TimedCue cue = cues.get(cueIndex);
      int arrayIndex = cueIndex * 2;
      cueTimes[arrayIndex] = cue.startTimeUs;
      cueTimes[arrayIndex + 1] = cue.endTimeUs;
    }
    eventTimes = Arrays.copyOf(cueTimes, cueTimes.length);
    Arrays.sort(eventTimes);
  }

  public List<TimedCue> getAllCues() {
    return cues;
  }

  @Override
  public int getEventTimeCount() {
    return eventTimes.length;
  }

  @Override
  public long getEventTime(int index) {
    // index must be in [0, getEventTimeCount()).
    Preconditions.checkArgument(index >= 0);
    Preconditions.checkArgument(index < eventTimes.length);
    return eventTimes[index];
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index = AudioConstants.binarySearchCeil(eventTimes, timeUs, false);
    // An index past the end means there is no later event, which is reported as -1.
    return index < eventTimes.length ? index : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    ArrayList<Cue> regularCues = new ArrayList<>();
    ArrayList<TimedCue> defaultTextCues = new ArrayList<>();
    for (int i = 0; i < cues.size(); i++) {
      // The start is inclusive and the end exclusive, so a cue ending exactly at timeUs is not
      // returned.
      if (cueTimes[2 * i] <= timeUs && timeUs < cueTimes[2 * i + 1]) {
        TimedCue cue = cues.get(i);
        // Cues without a line position are given a default one below.
        if (cue.cue.line == -Float.MAX_VALUE) {
          defaultTextCues.add(cue);
        } else {
          regularCues.add(cue.cue);
        }
      }
    }

    // Insert all the default position cues
    int defaultLineOffset = 0;
    Collections.sort(defaultTextCues, new CueOrderComparator(1));
    for (int i = 0; i < defaultTextCues.size(); i++) {
      // Give each default position cue its own line to avoid overlaps.
      Cue cue = defaultTextCues.get(i).cue;
      Cue.Builder builder = cue.buildUpon();
      // Lines count from the sorted order: the first default cue gets -1, the next -2, and so on.
      builder.line = -1 - defaultLineOffset;
      builder.lineType = 1;
      regularCues.add(builder.build());
      defaultLineOffset++;
    }
    return regularCues;
  }
}
