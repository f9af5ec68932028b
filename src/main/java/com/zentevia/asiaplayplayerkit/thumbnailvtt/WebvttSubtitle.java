/*
 * Answers the Subtitle queries over a fixed list of WebVTT cues. The constructor stores each cue's
 * start and end in cueTimes and keeps a sorted copy of all those instants in eventTimes. The
 * event-time methods search only the sorted copy, while getCues scans the pairs in cue order and
 * stacks cues with no set line on numbered lines.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

/** A representation of a subtitle in WebVTT format. */
public class WebvttSubtitle implements Subtitle {

  public final List<WebvttCueInfo> cues;
  /**
   * The start and end of cue i sit at indices 2i and 2i+1, in list order and unsorted.
   */
  public final long[] cueTimes;
  public final long[] eventTimes;


  public WebvttSubtitle(List<WebvttCueInfo> cues) {
    this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
    cueTimes = new long[cues.size() * 2];
    for (int cueIndex = 0; cueIndex < cues.size(); cueIndex++) {
      WebvttCueInfo cue = cues.get(cueIndex);
      int arrayIndex = cueIndex * 2;
      cueTimes[arrayIndex] = cue.startTimeUs;
      cueTimes[arrayIndex + 1] = cue.endTimeUs;
    }
    eventTimes = Arrays.copyOf(cueTimes, cueTimes.length);
    // Sorted so binary search works; duplicate instants are kept, so the event count can exceed
    // the number of distinct times.
    Arrays.sort(eventTimes);
  }

  public List<WebvttCueInfo> getAllCues() {
    return cues;
  }

  @Override
  public int getEventTimeCount() {
    return eventTimes.length;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < eventTimes.length);
    return eventTimes[index];
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Finds the first instant strictly after timeUs; with [0, 1000, 1000, 2000] and timeUs 1000 it
    // gives 3, while timeUs 2000 gives 4, which maps to -1.
    int index = Util.binarySearchCeil(eventTimes, timeUs, false, false);
    return index < eventTimes.length ? index : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    ArrayList<Cue> regularCues = new ArrayList<>();
    ArrayList<WebvttCueInfo> defaultTextCues = new ArrayList<>();
    for (int i = 0; i < cues.size(); i++) {
      // A cue shows from its start, inclusive, to its end, exclusive.
      if (cueTimes[2 * i] <= timeUs && timeUs < cueTimes[2 * i + 1]) {
        WebvttCueInfo cue = cues.get(i);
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
    Collections.sort(defaultTextCues, (c1, c2) -> Long.compare(c1.startTimeUs, c2.startTimeUs));
    for (int i = 0; i < defaultTextCues.size(); i++) {
      // Give each default position cue its own line to avoid overlaps.
      Cue cue = defaultTextCues.get(i).cue;
      Cue.Builder builder = cue.buildUpon();
      // Negative line numbers count up from the bottom, so the earliest-starting default cue gets
      // -1, the next -2, and so on.
      builder.setLine(-1 - defaultLineOffset, Cue.LINE_TYPE_NUMBER);
      regularCues.add(builder.build());
      defaultLineOffset++;
    }
    return regularCues;
  }
}
