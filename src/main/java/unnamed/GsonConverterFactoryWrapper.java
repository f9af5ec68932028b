/*
 * Retrofit converter factory that serves both directions from one Gson. For each requested type it
 * resolves a TypeAdapter through TypeToken. It wraps that adapter with the Gson instance in a
 * response-body converter, or, from a, in a request converter.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class GsonConverterFactoryWrapper extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactoryWrapper(Gson gson2) {
        this.gson = gson2;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        return new GsonResponseBodyConverter(this.gson, this.gson.getAdapter(typeToken));
    }

    @Override
    public final Converter a(Type type) {
        TypeToken typeToken = TypeToken.get(type);
        return new GsonRequestConverter(this.gson, this.gson.getAdapter(typeToken));
    }
}
