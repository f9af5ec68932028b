/*
 * Converts an HTTP response body into a T by streaming its characters through a Gson TypeAdapter.
 * The body is closed once reading finishes or fails.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.nio.charset.Charset;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A {@linkplain Converter converter} which uses GSON to
 * {@linkplain TypeAdapter#read(JsonReader) read} bytes into Java objects.
 */
public final class GsonResponseBodyConverter<T> implements Converter {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public Object convert(Object object) throws IOException {
    ResponseBody value = (ResponseBody) object;
    // Lazily create and cache the body's character reader.
    ResponseBody.BomAwareReader reader = value.reader;
    // The charset comes from the Content-Type header when it names one and is UTF-8 otherwise. The
    // reader is stored on the body so later reads reuse it.
    if (reader == null) {
      BufferedSource source = value.source();
      MediaType contentType = value.contentType();
      Charset charset;
      if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
        charset = Charsets.UTF_8;
      }
      reader = new ResponseBody.BomAwareReader(source, charset);
      value.reader = reader;
    }
    JsonReader jsonReader = new JsonReader(reader);
    jsonReader.setStrictness(Strictness.LEGACY_STRICT);
    try {
      T result = adapter.read(jsonReader);
      // Anything left after the value other than the end of the document makes the conversion
      // fail, even though a value was already read.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Closing in finally releases the body whether the read succeeds or throws.
      value.close();
    }
  }
}
