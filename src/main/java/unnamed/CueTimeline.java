/*
 * Subtitle source built over a parsed timed-text node tree. The constructor collects the tree's
 * event times once, as a sorted array without duplicates. getCues asks the tree for the images and
 * texts active at a time, applies styles, and builds cues: first image cues decoded from Base64
 * bitmaps and placed by their region, then text cues whose whitespace is normalized and which take
 * their region's layout. Event index queries read only the cached array.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class CueTimeline implements SubtitleSource
{
    /**
     * Unmodifiable view over the style map passed in.
     */
    public final Map<String, NodeStyle> cueStyles;
    public final HashMap<String, CueRegion> cueInfos;
    public final long[] eventTimes;
    public final HashMap<String, String> encodedImages;
    public final TimedTextNode parser;
    
    public CueTimeline(final TimedTextNode parser, final HashMap<String, NodeStyle> hashMap, final HashMap<String, CueRegion> cueInfos, final HashMap<String, String> encodedImages) {
        this.parser = parser;
        this.cueInfos = cueInfos;
        this.encodedImages = encodedImages;
        this.cueStyles = Collections.unmodifiableMap(hashMap);
        // The TreeSet sorts times and drops duplicates. Example: node times 5, 0, 5, 10 become [0,
        // 5, 10].
        final TreeSet<Long> set = new TreeSet<Long>();
        parser.collectEventTimes(set, false);
        final long[] eventTimes = new long[set.size()];
        final Iterator<Long> iterator = set.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            eventTimes[n] = iterator.next();
            ++n;
        }
        this.eventTimes = eventTimes;
    }
    
    @Override
    public List<rk1> getCues(final long n) {
        final ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        final TimedTextNode parser = this.parser;
        // Collects pairs of region id and image key for the nodes active at time n.
        parser.collectImages(n, parser.regionId, list);
        // Keyed by region id, so text cues are emitted in region-id order after all image cues.
        final TreeMap<String, rk1.a> treeMap = new TreeMap<String, rk1.a>();
        parser.collectTexts(n, false, parser.regionId, treeMap);
        // Styles are applied only after every text has been collected.
        parser.applyStyles(n, this.cueStyles, this.cueInfos, parser.regionId, treeMap);
        final ArrayList<rk1> list2 = new ArrayList<rk1>();
        for (final Pair<String, String> pair : list) {
            final String s = this.encodedImages.get(pair.second);
            // An image key with no encoded data produces no cue.
            if (s == null) {
                continue;
            }
            final byte[] decode = Base64.decode(s, 0);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            final CueRegion region = this.cueInfos.get(pair.first);
            // Fails fast with a NullPointerException if the region id is unknown.
            region.getClass();
            // Image cues take their position, line, anchor and size from the region, but do not
            // use its line type or text size.
            final rk1.a imageBuilder = new rk1.a();
            imageBuilder.b = bitmap;
            imageBuilder.a = null;
            imageBuilder.h = region.position;
            imageBuilder.i = 0;
            imageBuilder.e = region.line;
            imageBuilder.f = 0;
            imageBuilder.g = region.lineAnchor;
            imageBuilder.l = region.width;
            imageBuilder.m = region.height;
            imageBuilder.p = region.verticalType;
            list2.add(imageBuilder.a());
        }
        for (final Map.Entry<String, rk1.a> entry : treeMap.entrySet()) {
            final CueRegion region = this.cueInfos.get(entry.getKey());
            region.getClass();
            final rk1.a cueBuilder = entry.getValue();
            final CharSequence text = cueBuilder.a;
            text.getClass();
            final SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder)text;
            // Text covered by CueSpan spans is removed before spacing is normalized.
            for (final CueSpan cueSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), CueSpan.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(cueSpan), spannableStringBuilder.getSpanEnd(cueSpan), "");
            }
            // Collapse runs of spaces into a single space
            for (int i = 0; i < spannableStringBuilder.length(); ++i) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int n2;
                    for (n2 = i + 1; n2 < spannableStringBuilder.length() && spannableStringBuilder.charAt(n2) == ' '; ++n2) {}
                    // n3 counts the extra spaces. Example: "a   b" at i = 1 gives n2 = 4 and n3 =
                    // 2, and deleting [1, 3) leaves "a b".
                    final int n3 = n2 - (i + 1);
                    if (n3 <= 0) {
                        continue;
                    }
                    spannableStringBuilder.delete(i, i + n3);
                }
            }
            // After collapsing, at most one leading space remains to remove.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Removes a space that starts a line.
            for (int n4 = 0; n4 < spannableStringBuilder.length() - 1; ++n4) {
                if (spannableStringBuilder.charAt(n4) == '\n' && spannableStringBuilder.charAt(n4 + 1) == ' ') {
                    spannableStringBuilder.delete(n4 + 1, n4 + 2);
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Removes a space that ends a line.
            for (int n5 = 0; n5 < spannableStringBuilder.length() - 1; ++n5) {
                if (spannableStringBuilder.charAt(n5) == ' ' && spannableStringBuilder.charAt(n5 + 1) == '\n') {
                    spannableStringBuilder.delete(n5, n5 + 1);
                }
            }
            // Only one trailing newline is removed.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Text cues, unlike image cues, also take the region's line type and text size.
            final float line = region.line;
            final int lineType = region.lineType;
            cueBuilder.e = line;
            cueBuilder.f = lineType;
            cueBuilder.g = region.lineAnchor;
            cueBuilder.h = region.position;
            cueBuilder.l = region.width;
            final float textSize = region.textSize;
            final int textSizeType = region.textSizeType;
            cueBuilder.k = textSize;
            cueBuilder.j = textSizeType;
            cueBuilder.p = region.verticalType;
            list2.add(cueBuilder.a());
        }
        return list2;
    }
    
    @Override
    public long getEventTime(final int n) {
        // n must lie in the range 0 to getEventTimeCount() - 1.
        return this.eventTimes[n];
    }
    
    @Override
    public int getEventTimeCount() {
        return this.eventTimes.length;
    }
    
    @Override
    public int getNextEventTimeIndex(final long n) {
        final long[] eventTimes = this.eventTimes;
        final int b = ArraySearch.ceilingIndex(eventTimes, n, false);
        int length;
        // An index past the end becomes -1, meaning no later event. Example: with times [0, 5,
        // 10], a search result of 3 returns -1.
        if (b < eventTimes.length) {
            length = b;
        }
        else {
            length = -1;
        }
        return length;
    }
}
