/*
 * Keeps two class-keyed serializer maps: objectSerializers for callbacks added through
 * registerSerializer, and valueSerializers for String, Boolean and Date. Every put into one map is
 * paired with a remove from the other, so a class sits in at most one of them. fallbackSerializer
 * and ignoreNullValues are set here but never read.
 */
package unnamed;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonEncoder implements EncoderRegistry<JsonEncoder> {
    public static final ThrowingEncoder STRING_SERIALIZER = new ThrowingEncoder();
    public static final StringValueEncoder BOOLEAN_SERIALIZER = new StringValueEncoder();
    public static final BooleanValueEncoder NUMBER_SERIALIZER = new BooleanValueEncoder();
    public static final DateSerializer DATE_SERIALIZER = new DateSerializer();
    public final HashMap objectSerializers = new HashMap();
    public final HashMap valueSerializers = new HashMap();
    public final ThrowingEncoder fallbackSerializer = STRING_SERIALIZER;
    public boolean ignoreNullValues = false;

    /**
     * String maps to BOOLEAN_SERIALIZER, Boolean to NUMBER_SERIALIZER, and Date to
     * DATE_SERIALIZER; each removal keeps the two maps exclusive.
     */
    public JsonEncoder() {
        this.valueSerializers.put(String.class, BOOLEAN_SERIALIZER);
        this.objectSerializers.remove(String.class);
        this.valueSerializers.put(Boolean.class, NUMBER_SERIALIZER);
        this.objectSerializers.remove(Boolean.class);
        this.valueSerializers.put(Date.class, DATE_SERIALIZER);
        this.objectSerializers.remove(Date.class);
    }

    /**
     * Replaces any earlier callback for cls, drops any value serializer for it, and returns this
     * so calls can be chained.
     */
    public final EncoderRegistry registerSerializer(Class cls, ParameterizedCallback parameterizedCallback) {
        this.objectSerializers.put(cls, parameterizedCallback);
        this.valueSerializers.remove(cls);
        return this;
    }

    public static final class DateSerializer implements ValueWriter {
        public static final SimpleDateFormat DATE_FORMAT;

        static {
            // Dates are formatted in UTC with Locale.US, including milliseconds and a literal Z
            // suffix.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * obj must be a Date and obj2 a JsonStructureWriter; the formatted text is written through
         * writeName.
         */
        @Override
        public final void encode(Object obj, Object obj2) throws IOException {
            ((JsonStructureWriter) obj2).writeName(DATE_FORMAT.format((Date) obj));
        }
    }
}
