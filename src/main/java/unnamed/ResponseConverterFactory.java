/*
 * Retrofit converter factory that hands out stateless singleton converters chosen by the requested
 * type. A RequestBody type, or any subtype, gets a pass-through converter. ResponseBody gets
 * either the untouched body or a fully read in-memory copy, depending on an annotation. Void and
 * Kotlin Unit get converters that close the body and return null or Unit. Every other type gets
 * null, so Retrofit moves on to the next factory.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import kotlin.Unit;

/**
 * Converters for plain {@link RequestBody} and both buffered and raw {@link ResponseBody}.
 */
public final class ResponseConverterFactory extends Converter.Factory {

    /**
     * Unbuffered converter that returns the raw {@link RequestBody} unchanged.
     */
    public static final class RawRequestConverter implements Converter {
        /**
         * A single shared instance is enough because the converter keeps no state; the same holds
         * for every nested converter here.
         */
        public static final RawRequestConverter INSTANCE = new RawRequestConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            return (RequestBody) value;
        }
    }

    @Override
    public final Converter typeConverter(Type o) {
        // Comparing the raw class lets parameterized types and subclasses of RequestBody match as
        // well.
        if (RequestBody.class.isAssignableFrom(TypeUtils.getRawType(o))) {
            return RawRequestConverter.INSTANCE;
        }
        return null;
    }

    public static final class CloseAndVoidConverter implements Converter {
        public static final CloseAndVoidConverter INSTANCE = new CloseAndVoidConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ResponseBody response = (ResponseBody) value;
            // The body is closed without being read because the declared return type carries no
            // value; closing frees the response's resources.
            response.close();
            return null;
        }
    }

    public static final class CloseAndUnitConverter implements Converter {
        public static final CloseAndUnitConverter INSTANCE = new CloseAndUnitConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ResponseBody response = (ResponseBody) value;
            response.close();
            // Returns Unit rather than null so Kotlin callers declared with a Unit return type get
            // a real value.
            return KotlinUnit.INSTANCE;
        }
    }

    public static final class ToStringConverter implements Converter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            // Works on any value, not only bodies, by calling its toString.
            return value.toString();
        }
    }

    public static final class BufferedBodyConverter implements Converter {
        public static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ResponseBody source = (ResponseBody) value;
            try {
                Buffer2 buffer = new Buffer2();
                // The whole body is read into memory before the finally closes the source. The
                // returned snapshot therefore stays readable after the connection is gone, and it
                // keeps the original content type and length.
                source.source().readAll(buffer);
                return new PlaybackSnapshot(source.contentType(), source.contentLength(), buffer);
            } finally {
                // The source is closed even if reading fails partway.
                source.close();
            }
        }
    }

    public static final class IdentityBodyConverter implements Converter {
        public static final IdentityBodyConverter INSTANCE = new IdentityBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            // The body is returned unread, so the caller owns it and must close it.
            return (ResponseBody) value;
        }
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                  Retrofit retrofit) {
        if (type == ResponseBody.class) {
            // With the RuntimeMethodMarker annotation present, the body is returned as is; without
            // it, the body is buffered fully.
            return TypeUtils.isAnnotationPresent(annotations, RuntimeMethodMarker.class)
                    ? IdentityBodyConverter.INSTANCE
                    : BufferedBodyConverter.INSTANCE;
        }
        if (type == Void.class) return CloseAndVoidConverter.INSTANCE;
        // Unit matches only when TypeUtils reports that Kotlin's Unit is available at run time.
        if (TypeUtils.kotlinUnitAvailable && type == KotlinUnit.class)
            return CloseAndUnitConverter.INSTANCE;
        // Null tells Retrofit that this factory does not handle the type.
        return null;
    }

}
