/*
 * Maps each field type to the JavaType that holds its value and to an integer wire type. Several
 * types share one wire type; for example, INT64, UINT64, INT32, BOOL, ENUM, SINT32 and SINT64 all
 * use 0.
 */
package unnamed;

public enum FieldType {
    DOUBLE(JavaType.DOUBLE, 1),
    FLOAT(JavaType.FLOAT, 5),
    INT64(JavaType.LONG, 0),
    UINT64(JavaType.LONG, 0),
    INT32(JavaType.INT, 0),
    FIXED64(JavaType.LONG, 1),
    FIXED32(JavaType.INT, 5),
    BOOL(JavaType.BOOLEAN, 0),
    STRING(JavaType.STRING, 2),
    GROUP(JavaType.MESSAGE, 3),
    MESSAGE(JavaType.MESSAGE, 2),
    BYTES(JavaType.BYTE_STRING, 2),
    UINT32(JavaType.INT, 0),
    ENUM(JavaType.ENUM, 0),
    SFIXED32(JavaType.INT, 5),
    SFIXED64(JavaType.LONG, 1),
    SINT32(JavaType.INT, 0),
    SINT64(JavaType.LONG, 0);

    private final JavaType javaType;
    private final int wireType;

    /**
     * Both values are fixed per constant and returned unchanged by the getters.
     */
    private FieldType(final JavaType javaType, final int wireType) {
        this.javaType = javaType;
        this.wireType = wireType;
    }

    public final JavaType getJavaType() {
        return this.javaType;
    }

    public final int getWireType() {
        return this.wireType;
    }
}
