/*
 * Reads and writes a SeriesSequenceInfo, a series id plus a list of SeasonSeqItem, as a JSON
 * object. Parsing descends through this adapter to the list adapter, then to each SeasonSeqItem
 * and its EpisodeSeqItem list. Each level resolves its element adapters from the same Gson
 * instance. write emits "seasons" before "seriesId". read accepts them in either order.
 */
package com.zentevia.asiaplay.cloud.model2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_SeriesSequenceInfo extends $AutoValue_SeriesSequenceInfo {
  public AutoValue_SeriesSequenceInfo(
      List<SeasonSeqItem> seasons,
      String seriesId) {
    super(seasons, seriesId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SeriesSequenceInfo> {
    private final Gson gson;
    /**
     * Both adapters are resolved from Gson on first use and cached. volatile lets other threads
     * see the stored reference.
     */
    private volatile TypeAdapter<List<SeasonSeqItem>> seasonSeqItemListAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "SeriesSequenceInfo" + ")";
    }

    @Override
    @SuppressWarnings("unchecked")
    public SeriesSequenceInfo read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole series yields null, so callers must handle a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<SeasonSeqItem> seasons = null;
      String seriesId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null "seasons" or "seriesId" value is consumed and leaves that field null. The same
        // happens when the key is missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "seasons": {
            TypeAdapter<List<SeasonSeqItem>> seasonSeqItemListAdapter = this.seasonSeqItemListAdapter;
            if (seasonSeqItemListAdapter == null) {
              // The list type is built at runtime with TypeToken.getParameterized, since the
              // element type would be erased from a plain List.class. The resulting cast is
              // unchecked.
              this.seasonSeqItemListAdapter = seasonSeqItemListAdapter = (TypeAdapter<List<SeasonSeqItem>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, SeasonSeqItem.class));
            }
            seasons = seasonSeqItemListAdapter.read(jsonReader);
            break;
          }
          case "seriesId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            seriesId = stringAdapter.read(jsonReader);
            break;
          }
          // Unrecognized keys are skipped with their entire value, so extra fields from the server
          // are ignored.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SeriesSequenceInfo(
          seasons,
          seriesId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, SeriesSequenceInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("seasons");
      // Unlike the seasonSeq field one level down, neither field here is primitive. Each has a
      // null branch that writes JSON null instead of calling its adapter.
      if (object.seasons() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<SeasonSeqItem>> seasonSeqItemListAdapter = this.seasonSeqItemListAdapter;
        if (seasonSeqItemListAdapter == null) {
          this.seasonSeqItemListAdapter = seasonSeqItemListAdapter = (TypeAdapter<List<SeasonSeqItem>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, SeasonSeqItem.class));
        }
        seasonSeqItemListAdapter.write(jsonWriter, object.seasons());
      }
      jsonWriter.name("seriesId");
      // seriesId is written last, so a read of this writer's output sees the seasons list before
      // the id.
      if (object.seriesId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.seriesId());
      }
      jsonWriter.endObject();
    }
  }

}
