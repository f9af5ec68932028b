/*
 * Builds one DateTimeFormatter per pattern in DatePatterns.PATTERNS once, at class load, each
 * using the US locale and the zone from ZoneProvider. parseInstant turns text into an Instant with
 * a chosen formatter.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.LinkedHashMap;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class DateFormats {

    public static String value;
    public static final ZoneId DEFAULT_ZONE;
    public static final Locale LOCALE;
    public static final LinkedHashMap FORMATTERS;

    /**
     * Returns null instead of throwing when the text does not match or the parsed fields cannot
     * form an instant.
     */
    public static Instant parseInstant(String input, DateTimeFormatter formatter) {
        TemporalAccessor temporal;
        try {
            temporal = formatter.parse(input);
            // Full timestamps convert directly, and the formatter's zone supplies the offset when
            // the text carries none.
            if (temporal.isSupported(ChronoField.INSTANT_SECONDS)) {
                return Instant.from(temporal);
            }
            // Date-only text with a year becomes the start of that day at UTC offset zero.
            if (temporal.isSupported(ChronoField.YEAR)) {
                return LocalDate.from(temporal).atStartOfDay(ZoneOffset.UTC).toInstant();
            }
        } catch (Exception e) {
        }
        return null;
    }

    static {
        DEFAULT_ZONE = ZoneProvider.defaultZone();
        LOCALE = Locale.US;

        Iterable patterns = DatePatterns.PATTERNS;
        // The map is sized from the pattern count with a floor of 16, so a short pattern list
        // never gets a smaller table.
        int capacity;
        // one formatter per pattern, keyed by the pattern itself
        LinkedHashMap formatters = new LinkedHashMap<>((capacity = MapSizing.mapCapacity(CollectionMapper.collectionSizeOrDefault(patterns, 10))) < 16 ? 16 : capacity);
        // The map keeps pattern order, and a repeated pattern overwrites the earlier formatter
        // under the same key.
        for (Object element : patterns) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern((String) element, LOCALE).withZone(DEFAULT_ZONE);
            Intrinsics.checkNotNullExpressionValue(formatter, "withZone(...)");
            formatters.put(element, formatter);
        }

        FORMATTERS = formatters;
    }
}
