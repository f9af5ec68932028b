/*
 * Holds a zero index constant; loading this class also forces SchemaRegistry to initialize.
 */
package unnamed;

public final class DefaultsHolder {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
    }
}
