/*
 * Holds one shared ctb built at class load, with czb.STRING given for both arguments.
 */
package unnamed;

public final class SchemaConstants {
    public static final ctb STRING_SCHEMA;

    static {
        czb stringSchemaType = czb.STRING;

        STRING_SCHEMA = new ctb(stringSchemaType, stringSchemaType);
    }
}
