/*
 * Factory that makes a Gson TypeAdapter for a given type token.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface ResultFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> classTypeToken);
}
