package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import com.google.gson.Gson;
import unnamed.JsonReader;
import unnamed.JsonToken;
import unnamed.JsonWriter;
import com.google.gson.TypeAdapter;
import unnamed.TypeAdapterLookup;

abstract class $AutoValue_CanNotPlayMessage extends $$AutoValue_CanNotPlayMessage {

  public $AutoValue_CanNotPlayMessage(
      String title,
      String message) {
    super(
        title,
        message);
  }

  /**
   * Gson adapter for CanNotPlayMessage using the keys "title" and "message". read and write must
   * use the same keys for a value to survive a round trip.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CanNotPlayMessage> {

    private final Gson gson;
    /**
     * Looked up on first use and shared by both fields. It is volatile so that a value stored by
     * one thread is seen by others; a race can at most repeat the lookup.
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
      // A NULL token in place of the object makes read return null instead of a message.
      if (jsonReader.k0() == JsonToken.NULL) {
        jsonReader.R();
        return null;
      }

      jsonReader.c();
      String title = null;
      String message = null;
      while (jsonReader.p()) {
        String _name = jsonReader.J();
        JsonToken peek = jsonReader.k0();
        // A field whose value is NULL is skipped, which leaves its local at null. The result is
        // the same as when the key is absent.
        if (peek == JsonToken.NULL) {
          jsonReader.R();
          continue;
        }
        switch (_name) {
          case "title": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              adapter = TypeAdapterLookup.getAdapter(gson, String.class);
              this.stringAdapter = adapter;
            }
            title = adapter.read(jsonReader);
            break;
          }
          case "message": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if (adapter == null) {
              adapter = TypeAdapterLookup.getAdapter(gson, String.class);
              this.stringAdapter = adapter;
            }
            message = adapter.read(jsonReader);
            break;
          }
          // Keys other than "title" and "message" are not stored.
          default: {
            jsonReader.C0();
            break;
          }
        }
      }
      jsonReader.h();
      return new AutoValue_CanNotPlayMessage(
          title,
          message);
    }

    @Override
    public void write(JsonWriter jsonWriter, CanNotPlayMessage object) throws IOException {
      if (object == null) {
        jsonWriter.l();
        return;
      }
      jsonWriter.e();
      jsonWriter.j("title");
      // A null title is handled without the String adapter.
      if (object.title() == null) {
        jsonWriter.l();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          adapter = TypeAdapterLookup.getAdapter(gson, String.class);
          this.stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.title());
      }
      jsonWriter.j("message");
      if (object.message() == null) {
        jsonWriter.l();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          adapter = TypeAdapterLookup.getAdapter(gson, String.class);
          this.stringAdapter = adapter;
        }
        adapter.write(jsonWriter, object.message());
      }
      jsonWriter.h();
    }
  }

}
