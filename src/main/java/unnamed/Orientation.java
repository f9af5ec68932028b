/*
 * Lists the two screen orientations with their string values and maps a string back to its
 * constant.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Orientation {
    Portrait("Portrait"),
    Landscape("Landscape");

    public static final class Companion {
        public Companion() {
        }

        /**
         * Matches exactly and case-sensitively, so Landscape gives Landscape while landscape or
         * any other text gives null; a null value throws because equals is called on it.
         */
        public static Orientation fromValue(String value) {
            Orientation orientation = Portrait;
            if (value.equals(orientation.getValue())) {
                return orientation;
            }

            orientation = Landscape;
            if (value.equals(orientation.getValue())) {
                return orientation;
            }

            return null;
        }
    }

    Orientation(String str) {
        this.value = str;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Orientation.Companion Companion = new Companion();

    private final String value;

    public final String getValue() {
        return this.value;
    }
}
