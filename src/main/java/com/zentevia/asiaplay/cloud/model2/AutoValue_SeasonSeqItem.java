/*
 * Reads and writes a SeasonSeqItem as a JSON object: a season sequence number, a season id, and a
 * list of EpisodeSeqItem. read accepts the keys in any order and builds the item from local values
 * that start at 0 or null. write emits the three names in a fixed order. The adapters for Integer,
 * String and the episode list come from the shared Gson instance, which also decides how each
 * EpisodeSeqItem element is handled.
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

final class AutoValue_SeasonSeqItem extends $AutoValue_SeasonSeqItem {
  public AutoValue_SeasonSeqItem(
      int seasonSeq,
      String seasonId,
      List<EpisodeSeqItem> episodes) {
    super(seasonSeq, seasonId, episodes);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SeasonSeqItem> {
    private final Gson gson;
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * The list adapter is built from a parameterized TypeToken because List<EpisodeSeqItem> cannot
     * be expressed as a class literal. The cast this needs is what the unchecked suppression
     * covers.
     */
    private volatile TypeAdapter<List<EpisodeSeqItem>> episodeSeqItemListAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "SeasonSeqItem" + ")";
    }

    @Override
    @SuppressWarnings("unchecked")
    public SeasonSeqItem read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the season object gives null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults apply for any key that is missing or null. For example,
      // {"seasonSeq":2,"seasonId":null,"x":[1]} gives seasonSeq 2, a null seasonId, and null
      // episodes, and the array under "x" is skipped.
      int seasonSeq = 0;
      String seasonId = null;
      List<EpisodeSeqItem> episodes = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed without a read. This keeps seasonSeq from unboxing a null
        // Integer and leaves the id and the list at null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "seasonSeq": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = this.gson.getAdapter(Integer.class);
            }
            seasonSeq = intAdapter.read(jsonReader);
            break;
          }
          case "seasonId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            seasonId = stringAdapter.read(jsonReader);
            break;
          }
          case "episodes": {
            TypeAdapter<List<EpisodeSeqItem>> episodeSeqItemListAdapter = this.episodeSeqItemListAdapter;
            if (episodeSeqItemListAdapter == null) {
              // On the first "episodes" key the adapter is fetched and stored, and later reads
              // reuse it. Gson applies the EpisodeSeqItem adapter to each element in the array.
              this.episodeSeqItemListAdapter = episodeSeqItemListAdapter = (TypeAdapter<List<EpisodeSeqItem>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, EpisodeSeqItem.class));
            }
            episodes = episodeSeqItemListAdapter.read(jsonReader);
            break;
          }
          // Any name outside the three known keys has its value skipped whole, so unexpected
          // fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SeasonSeqItem(
          seasonSeq,
          seasonId,
          episodes);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, SeasonSeqItem object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("seasonSeq");
      // seasonSeq is a primitive, so it is always written as a number, with no null branch. A
      // season that was read without the key is written back as 0.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = this.gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.seasonSeq());
      jsonWriter.name("seasonId");
      if (object.seasonId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.seasonId());
      }
      jsonWriter.name("episodes");
      // Null id and null list are written as explicit JSON nulls. The writer's serializeNulls
      // setting decides whether they are kept.
      if (object.episodes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<EpisodeSeqItem>> episodeSeqItemListAdapter = this.episodeSeqItemListAdapter;
        if (episodeSeqItemListAdapter == null) {
          this.episodeSeqItemListAdapter = episodeSeqItemListAdapter = (TypeAdapter<List<EpisodeSeqItem>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, EpisodeSeqItem.class));
        }
        episodeSeqItemListAdapter.write(jsonWriter, object.episodes());
      }
      jsonWriter.endObject();
    }
  }

}
