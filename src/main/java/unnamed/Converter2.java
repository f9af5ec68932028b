/*
 * Contract for a converter that reports a Type and turns a call into a value, with a factory that
 * builds converters from a type and its annotations.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter2<R, T> {
    Type getType();

    Object convert(RetrofitCall call);

    public static abstract class Factory {
        public abstract Converter2 create(Type type, Annotation[] annotations);
    }
}
