/*
 * Reads and writes an EpisodeSeqItem, made of an episode id and an episode number, as a JSON
 * object using Gson's streaming API. read walks the object's names in any order, fills local
 * values, and builds the item. write always emits both names in a fixed order. The nested String
 * and Integer adapters are looked up from the Gson instance on first use and then cached in
 * fields.
 */
package com.zentevia.asiaplay.cloud.model2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_EpisodeSeqItem extends $AutoValue_EpisodeSeqItem {
  public AutoValue_EpisodeSeqItem(
      String episodeId,
      int episodeNumber) {
    super(episodeId, episodeNumber);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EpisodeSeqItem> {
    private final Gson gson;
    /**
     * These adapters are cached lazily. volatile makes a stored adapter visible to other threads.
     * If two threads race, each may run the same Gson lookup once before one result stays.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "EpisodeSeqItem" + ")";
    }

    @Override
    @SuppressWarnings("unchecked")
    public EpisodeSeqItem read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object gives a null item rather than an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String episodeId = null;
      // If "episodeNumber" is missing or null, the number stays 0. If "episodeId" is missing or
      // null, the id stays null.
      int episodeNumber = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value for any name is consumed and ignored, so the field keeps its default. This
        // also guarantees the Integer read below never returns null before it is unboxed into the
        // int.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "episodeId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            episodeId = stringAdapter.read(jsonReader);
            break;
          }
          case "episodeNumber": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = this.gson.getAdapter(Integer.class);
            }
            // The Integer adapter throws on a value that is not numeric, and that aborts the whole
            // read. If a key repeats, the last value wins.
            episodeNumber = intAdapter.read(jsonReader);
            break;
          }
          // Unknown names have their values skipped, including whole nested objects or arrays.
          // This keeps the reader positioned for the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_EpisodeSeqItem(
          episodeId,
          episodeNumber);
    }

    @Override
    public void write(JsonWriter jsonWriter, EpisodeSeqItem object) throws IOException {
      // A null item is written as a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("episodeId");
      // A null id is written as an explicit null. Whether it survives in the output depends on the
      // writer's serializeNulls setting.
      if (object.episodeId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.episodeId());
      }
      jsonWriter.name("episodeNumber");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = this.gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.episodeNumber());
      jsonWriter.endObject();
    }
  }

}
