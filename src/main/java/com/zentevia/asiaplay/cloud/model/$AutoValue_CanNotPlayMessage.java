/*
 * Converts a message with a title and a body to and from a JSON object through a Gson TypeAdapter.
 * Reading accepts the keys in any order, skips unknown keys and JSON nulls, and passes any field
 * it did not find as null into a new AutoValue_CanNotPlayMessage. Writing always emits both keys,
 * writing null for a missing value. Gson's String adapter is fetched on first use and cached in
 * one volatile field shared by both keys and both directions.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

abstract class $AutoValue_CanNotPlayMessage extends $$AutoValue_CanNotPlayMessage {

  public $AutoValue_CanNotPlayMessage(
      String title,
      String message) {
    super(
        title,
        message);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CanNotPlayMessage> {

    private final Gson gson;
    /**
     * Two threads that use the adapter for the first time at once may each fetch and store an
     * adapter; either one is kept, and volatile makes the stored reference visible to other
     * threads.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(CanNotPlayMessage)";
    }

    @Override
    public CanNotPlayMessage read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields null; nextNull consumes that token so the
      // reader stays in step for the caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      String title = null;
      String message = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        JsonToken peek = jsonReader.peek();
        // A key whose value is null is consumed and skipped, so that field stays null exactly as
        // if the key were missing.
        if (peek == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "title": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            title = adapter.read(jsonReader);
            break;
          }
          case "message": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            message = adapter.read(jsonReader);
            break;
          }
          default: {
            // Skips the whole value, nested objects and arrays included, so unknown keys never
            // break parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CanNotPlayMessage(
          title,
          message);
    }

    @Override
    public void write(JsonWriter jsonWriter, CanNotPlayMessage object) throws IOException {
      // A null object becomes a JSON null, the mirror of the null check in read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("message");
      if (object.message() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.message());
      }
      jsonWriter.endObject();
    }
  }

}
