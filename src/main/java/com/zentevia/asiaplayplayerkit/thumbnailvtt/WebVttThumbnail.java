/*
 * Holds the thumbnail entries of one WebVTT track and answers time queries on them.
 * startEndTimesUs keeps each entry's start and end side by side in list order, and
 * sortedEventTimes holds the same values sorted so callers can step through the times where
 * thumbnails change. getThumbnailCues scans every entry for one that covers a given time, and
 * getAllWebvttThumbnailImageUrl lists each distinct image once in first-seen order.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.Assertions;

public class WebVttThumbnail {

    /**
     * An unmodifiable copy, so later changes to the caller's list do not reach it.
     */
    public final List<WebvttThumbnailInfo> thumbnailInfos;

    public final long[] startEndTimesUs;

    // Sorted copy of startEndTimesUs.
    public final long[] sortedEventTimes;

    public WebVttThumbnail(List<WebvttThumbnailInfo> thumbnailInfoList) {
        thumbnailInfos = Collections.unmodifiableList(new ArrayList(thumbnailInfoList));
        // Entry i occupies positions 2i and 2i+1. For entries [0 s, 5 s) and [5 s, 10 s), the
        // array is {0, 5000000, 5000000, 10000000}; the duplicate 5000000 is kept in the sorted
        // copy too.
        startEndTimesUs = new long[thumbnailInfoList.size() * 2];
        for (int i = 0; i < thumbnailInfoList.size(); i++) {
            WebvttThumbnailInfo webvttThumbnailInfo = thumbnailInfoList.get(i);
            startEndTimesUs[i * 2] = webvttThumbnailInfo.startTimeUs;
            startEndTimesUs[i * 2 + 1] = webvttThumbnailInfo.endTimeUs;
        }
        sortedEventTimes = Arrays.copyOf(startEndTimesUs, startEndTimesUs.length);
        Arrays.sort(sortedEventTimes);
    }

    public List<String> getAllWebvttThumbnailImageUrl() {
        ArrayList<String> imageUrlList = new ArrayList<>();
        // The LinkedHashSet drops repeats but keeps first-seen order; entries on a.jpg, a.jpg,
        // b.jpg give [a.jpg, b.jpg]. Entries with no cue or an empty URL are skipped.
        Set<String> imageUrlSet = new LinkedHashSet<>();
        if (thumbnailInfos != null) {
            for (WebvttThumbnailInfo info : thumbnailInfos) {
                ThumbnailCue cue = info.thumbnailCue;
                String imageUrl = (cue != null) ? cue.imageUrl : null;
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    imageUrlSet.add(imageUrl);
                }
            }
        }
        for (String imageUrl : imageUrlSet) {
            imageUrlList.add(imageUrl);
        }
        return imageUrlList;
    }

    public List<WebvttThumbnailInfo> getAllWebvttThumbnailInfo() {
        return thumbnailInfos;
    }

    public List<ThumbnailCue> getThumbnailCues(long timeUs) {
        ArrayList<ThumbnailCue> mThumbnailCues = new ArrayList<>();
        ArrayList<WebvttThumbnailInfo> webvttThumbnailInfos = new ArrayList<>();
        for (int i = 0; i < thumbnailInfos.size(); i++) {
            long startTimeUs = startEndTimesUs[2 * i];
            long endTimeUs = startEndTimesUs[2 * i + 1];
            // Intervals are half-open, so at exactly 5 s in the example above only the second
            // entry matches.
            if (startTimeUs <= timeUs && timeUs < endTimeUs) {
                webvttThumbnailInfos.add(thumbnailInfos.get(i));
            }
        }

        // When entries overlap, only the first match in list order is returned, so the list holds
        // at most one cue, or none when no entry covers the time.
        if (!webvttThumbnailInfos.isEmpty()) {
            WebvttThumbnailInfo webvttThumbnailInfo = webvttThumbnailInfos.get(0);
            mThumbnailCues.add(webvttThumbnailInfo.thumbnailCue);
        }
        return mThumbnailCues;
    }

    public long getEventTime(int index) {
        // An index outside 0 to getEventTimeCount() - 1 throws IllegalArgumentException.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedEventTimes.length);
        return sortedEventTimes[index];
    }

    public int getEventTimeCount() {
        return sortedEventTimes.length;
    }

    public int getNextEventTimeIndex(long timeUs) {
        // With inclusive and stayInBounds both false, this finds the first time strictly greater
        // than timeUs. For {0, 5000000, 5000000, 10000000} and timeUs 5000000, the result is index
        // 3; a time at or past the last value yields -1.
        int index = Util.binarySearchCeil(sortedEventTimes, timeUs, false, false);
        return index < sortedEventTimes.length ? index : -1;
    }
}
