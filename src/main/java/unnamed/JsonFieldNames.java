/*
 * Holds the preset field-name options for a JSON token reader to match against.
 */
package unnamed;

public final class JsonFieldNames {
    public static final JsonTokenReader.FieldOptions NAMES = JsonTokenReader.FieldOptions.of("nm", "c", "o", "tr", "hd");
}
