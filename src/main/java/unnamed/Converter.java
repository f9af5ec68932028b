/*
 * Defines a conversion from F to T that may fail with IOException. Its Factory offers two lookups,
 * and both return null unless a subclass overrides them.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    public static abstract class Factory {
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        public Converter typeConverter(Type type) {
            return null;
        }
    }
}
