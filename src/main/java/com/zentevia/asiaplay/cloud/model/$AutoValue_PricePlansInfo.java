/*
 * Converts PricePlansInfo values to and from JSON objects with Gson. Each value holds three
 * nullable lists of STVodPricePlansItem under the keys tvodPricePlans, svodPricePlans and
 * tvodPackPricePlans. The abstract class forwards the three lists to its superclass. The nested
 * GsonTypeAdapter reads the keys in any order into locals, builds an AutoValue_PricePlansInfo, and
 * writes all three keys in a fixed order. One list adapter, fetched from Gson on first use and
 * cached in a volatile field, serves all three lists in both directions.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

abstract class $AutoValue_PricePlansInfo
extends $$AutoValue_PricePlansInfo {
  /**
   * The three lists share one type and are passed by position. Swapping two arguments here, in the
   * super call or in read's constructor call would compile but move plans into the wrong property.
   */
  public $AutoValue_PricePlansInfo(List<STVodPricePlansItem> tvodPricePlans, List<STVodPricePlansItem> svodPricePlans, List<STVodPricePlansItem> tvodPackPricePlans) {
    super(tvodPricePlans, svodPricePlans, tvodPackPricePlans);
  }

  public static final class GsonTypeAdapter
  extends TypeAdapter<PricePlansInfo> {
    private final com.google.gson.Gson gson;

    /**
     * One cache serves all three keys because they share an element type. Converting each item is
     * left to whatever adapter gson resolves for STVodPricePlansItem.
     */
    private volatile TypeAdapter<List<STVodPricePlansItem>> listAdapter;

    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PricePlansInfo" + ")";
    }

    /**
     * A JSON null gives null. Otherwise a missing, null-valued or unknown key leaves a list null,
     * so {} yields three null lists while {"tvodPricePlans":[]} yields an empty first list. If a
     * key repeats with non-null values, the later list replaces the earlier one.
     */
    @Override
    public PricePlansInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      List<STVodPricePlansItem> tvodPricePlans = null;
      List<STVodPricePlansItem> svodPricePlans = null;
      List<STVodPricePlansItem> tvodPackPricePlans = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "tvodPricePlans": {
            TypeAdapter<List<STVodPricePlansItem>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              // getParameterized builds the runtime type List<STVodPricePlansItem>; the cast only
              // restores the generic type that the call's return type loses.
              listAdapter = this.listAdapter = gson.getAdapter((TypeToken<List<STVodPricePlansItem>>) TypeToken.getParameterized(List.class, STVodPricePlansItem.class));
            }
            tvodPricePlans = listAdapter.read(in);
            continue;
          }
          case "svodPricePlans": {
            TypeAdapter<List<STVodPricePlansItem>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              listAdapter = this.listAdapter = gson.getAdapter((TypeToken<List<STVodPricePlansItem>>) TypeToken.getParameterized(List.class, STVodPricePlansItem.class));
            }
            svodPricePlans = listAdapter.read(in);
            continue;
          }
          case "tvodPackPricePlans": {
            TypeAdapter<List<STVodPricePlansItem>> listAdapter = this.listAdapter;
            if (listAdapter == null) {
              listAdapter = this.listAdapter = gson.getAdapter((TypeToken<List<STVodPricePlansItem>>) TypeToken.getParameterized(List.class, STVodPricePlansItem.class));
            }
            tvodPackPricePlans = listAdapter.read(in);
            continue;
          }
          default: {
            // Unknown keys are skipped together with any nested content, and the loop moves on to
            // the next key.
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_PricePlansInfo(tvodPricePlans, svodPricePlans, tvodPackPricePlans);
    }

    @Override
    public void write(JsonWriter out, PricePlansInfo object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("tvodPricePlans");
      // A null list is written as an explicit JSON null, while an empty list is written as [].
      if (object.tvodPricePlans() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<STVodPricePlansItem>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          listAdapter = this.listAdapter = gson.getAdapter((TypeToken<List<STVodPricePlansItem>>) TypeToken.getParameterized(List.class, STVodPricePlansItem.class));
        }
        listAdapter.write(out, object.tvodPricePlans());
      }
      out.name("svodPricePlans");
      if (object.svodPricePlans() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<STVodPricePlansItem>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          listAdapter = this.listAdapter = gson.getAdapter((TypeToken<List<STVodPricePlansItem>>) TypeToken.getParameterized(List.class, STVodPricePlansItem.class));
        }
        listAdapter.write(out, object.svodPricePlans());
      }
      out.name("tvodPackPricePlans");
      if (object.tvodPackPricePlans() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<STVodPricePlansItem>> listAdapter = this.listAdapter;
        if (listAdapter == null) {
          listAdapter = this.listAdapter = gson.getAdapter((TypeToken<List<STVodPricePlansItem>>) TypeToken.getParameterized(List.class, STVodPricePlansItem.class));
        }
        listAdapter.write(out, object.tvodPackPricePlans());
      }
      out.endObject();
    }
  }

}
