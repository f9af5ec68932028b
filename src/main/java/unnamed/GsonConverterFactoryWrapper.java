package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Request and response converters share one Gson instance, so any adapters registered on it apply
 * in both directions.
 */
public final class GsonConverterFactoryWrapper extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactoryWrapper(Gson gson2) {
        this.gson = gson2;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        ClassTypeToken typeToken = new ClassTypeToken<>(type);
        return new GsonResponseBodyConverter(this.gson, this.gson.e(typeToken));
    }

    @Override
    public final Converter a(Type type) {
        ClassTypeToken typeToken = new ClassTypeToken<>(type);
        return new GsonRequestConverter(this.gson, this.gson.e(typeToken));
    }
}
