/*
 * Enum of five field kinds whose toString returns a lowercase label rather than the constant name,
 * so NUMBER prints as number and STRING as string.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FieldType2 {
    STRING("string"),
    BOOLEAN("boolean"),
    NUMBER("number"),
    FILE("file"),
    ACTION("action");

    public static final Companion Companion = new Companion();
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String stringName;

    FieldType2(String str) {
        this.stringName = str;
    }

    @Override
    public final String toString() {
        return this.stringName;
    }

    public static final class Companion {
    }
}
