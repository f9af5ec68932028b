/*
 * Converts an ActivateDeviceCode to and from a JSON object with the single key
 * "activateDeviceCode", through a Gson TypeAdapter nested in the concrete value class. write and
 * read share a lazily fetched String adapter taken from the Gson instance passed in, and read
 * builds its result through this class's constructor.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

final class AutoValue_ActivateDeviceCode extends $AutoValue_ActivateDeviceCode {

  public AutoValue_ActivateDeviceCode(String activateDeviceCode) {
    super(activateDeviceCode);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<ActivateDeviceCode> {
    private final Gson gson;
    /**
     * Fetched from gson on first use and then reused; volatile makes the cached reference visible
     * across threads, and if two threads race here the only cost is a repeated lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ActivateDeviceCode object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("activateDeviceCode");
      // The key is always written before either nullValue or the string; whether a null member
      // appears in the output depends on the JsonWriter's serializeNulls setting.
      if (object.activateDeviceCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.activateDeviceCode());
      }
      jsonWriter.endObject();
    }


    @Override
    public ActivateDeviceCode read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String activateDeviceCode = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, so it leaves the code null, just as an absent key
        // does.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "activateDeviceCode": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            activateDeviceCode = stringAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, nested values included:
          // {"activateDeviceCode":"A1","x":{"y":2}} yields a code of "A1".
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ActivateDeviceCode(activateDeviceCode);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ActivateDeviceCode" + ")";
    }
  }
}
