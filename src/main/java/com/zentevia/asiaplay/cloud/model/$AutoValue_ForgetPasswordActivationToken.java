/*
 * Converts a one-field password-reset token object to and from JSON through a Gson TypeAdapter.
 * read accepts only a JSON object or a JSON null; it picks out the forgetPasswordToken key, skips
 * every other key, and treats a null value the same as a missing key. write always emits the key,
 * even when the value is null. Gson's String adapter is fetched lazily and kept in a volatile
 * field that read and write share.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

abstract class $AutoValue_ForgetPasswordActivationToken extends $$AutoValue_ForgetPasswordActivationToken {

  public $AutoValue_ForgetPasswordActivationToken(
      String forgetPasswordToken) {
    super(
        forgetPasswordToken);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ForgetPasswordActivationToken> {

    private final Gson gson;
    /**
     * Stays null until the first non-null token is read or written, so an object holding only
     * nulls never fetches it.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(ForgetPasswordActivationToken)";
    }

    @Override
    public ForgetPasswordActivationToken read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of an object, and the token is consumed.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      String forgetPasswordToken = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        JsonToken peek = jsonReader.peek();
        // A null value is consumed and skipped, so forgetPasswordToken stays null.
        if (peek == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "forgetPasswordToken": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            forgetPasswordToken = adapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped along with its whole value, so extra fields in the JSON are
            // ignored.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // An object such as {} or {"other":1} reaches here with forgetPasswordToken still null, and
      // that null is passed on.
      return new AutoValue_ForgetPasswordActivationToken(
          forgetPasswordToken);
    }

    @Override
    public void write(JsonWriter jsonWriter, ForgetPasswordActivationToken object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("forgetPasswordToken");
      // The key is written even when the token is null, producing {"forgetPasswordToken":null},
      // which read turns back into a null field.
      if (object.forgetPasswordToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.forgetPasswordToken());
      }
      jsonWriter.endObject();
    }
  }

}
