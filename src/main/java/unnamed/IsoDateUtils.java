/*
 * Holds UTC and US-locale constants. It also keeps a map from each pattern in
 * DateFormatPatterns.PATTERNS to a DateFormatEntry built from it, plus a strict parse helper.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class IsoDateUtils {

    public static final TimeZone UTC_ZONE;

    public static final Locale US_LOCALE;

    public static final LinkedHashMap ENTRIES;

    public static String lastValue;

    static {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        UTC_ZONE = timeZone;
        US_LOCALE = Locale.US;
        Iterable iterable = DateFormatPatterns.PATTERNS;
        // The capacity comes from CollectionMapper.sizeOrDefault with a default of 10, passed
        // through MapSizing.capacityFor and raised to at least 16.
        int e = MapSizing.capacityFor(CollectionMapper.sizeOrDefault(iterable, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(e < 16 ? 16 : e);
        // LinkedHashMap keeps patterns in iteration order; a repeated pattern keeps its first
        // position but takes the later entry.
        for (Object obj : iterable) {
            linkedHashMap.put(obj, new DateFormatEntry((String) obj));
        }
        ENTRIES = linkedHashMap;
    }

    // Returns null unless the whole string was consumed by the format.
    public static Date parseStrict(String str, SimpleDateFormat simpleDateFormat) {
        ParsePosition parsePosition = new ParsePosition(0);
        Date parse = simpleDateFormat.parse(str, parsePosition);
        // Example: a format that matches 10 characters of a 12-character input stops with index
        // 10, so the parsed date is discarded.
        if (parse != null && parsePosition.getIndex() == str.length()) {
            return parse;
        }
        return null;
    }
}
