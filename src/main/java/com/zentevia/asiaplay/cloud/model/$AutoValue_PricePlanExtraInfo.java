/*
 * Converts PricePlanExtraInfo values to and from JSON objects through Gson's streaming API. Each
 * value has twenty-four nullable string properties, and each property maps to a JSON key of the
 * same name. The abstract class only forwards its constructor arguments to its superclass; the
 * nested GsonTypeAdapter does the work. Its read method walks the object's keys in whatever order
 * they arrive, collects them into locals and then builds an AutoValue_PricePlanExtraInfo. Its
 * write method emits every key in one fixed order. Both directions share one String adapter,
 * fetched from Gson on first use and cached in a volatile field of the adapter instance.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Holds no fields of its own; besides the forwarding constructor, its only member is the nested
 * GsonTypeAdapter.
 */
abstract class $AutoValue_PricePlanExtraInfo
extends $$AutoValue_PricePlanExtraInfo {
  /**
   * All twenty-four parameters are Strings passed to the superclass by position in exactly this
   * order. Reordering or swapping two of them would still compile but bind values to the wrong
   * properties, so keep this list, the super call and the argument list at the end of read
   * aligned.
   */
  public $AutoValue_PricePlanExtraInfo(String moreHintLocal, String saveMoreHintLocal, String saveHintEng, String moreHintEng, String saveHintLocal, String saveMoreHintEng, String hintEng, String hintLocal, String planHintLocal, String planHintEng, String planTitleEng, String planTitleLocal, String morePlanHintLocal, String morePlanHintEng, String validPeriodLocal, String validPeriodEng, String vatLocal, String vatEng, String planTypeLocal, String planTypeEng, String planTicketLocal, String planTicketEng, String planDescLocal, String planDescEng) {
    super(moreHintLocal, saveMoreHintLocal, saveHintEng, moreHintEng, saveHintLocal, saveMoreHintEng, hintEng, hintLocal, planHintLocal, planHintEng, planTitleEng, planTitleLocal, morePlanHintLocal, morePlanHintEng, validPeriodLocal, validPeriodEng, vatLocal, vatEng, planTypeLocal, planTypeEng, planTicketLocal, planTicketEng, planDescLocal, planDescEng);
  }

  /**
   * Maps a PricePlanExtraInfo to one JSON object and back. An instance holds only the Gson it was
   * built with and the cached String adapter, so the same instance can be reused across many reads
   * and writes.
   */
  public static final class GsonTypeAdapter
  extends TypeAdapter<PricePlanExtraInfo> {
    /**
     * Consulted whenever stringAdapter is still null, so a custom String adapter registered on
     * this Gson changes how every property here is read and written.
     */
    private final com.google.gson.Gson gson;

    /**
     * Lazily filled cache for gson.getAdapter(String.class), starting as null. It is volatile so a
     * value stored by one thread becomes visible to other threads. If two threads race on first
     * use, each may call getAdapter and store its own result, and later callers see the last
     * store.
     */
    private volatile TypeAdapter<String> stringAdapter;

    /**
     * Does no lookups, so building the adapter never triggers adapter resolution inside gson; the
     * first lookup happens on the first non-null property that is read or written.
     */
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
    }

    /**
     * Fixed label for debugging output; it names the target type and shows nothing about the
     * adapter's state.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "PricePlanExtraInfo" + ")";
    }

    /**
     * Returns null for a JSON null; otherwise it expects a JSON object and builds a new value from
     * it. A missing key, a null-valued key or an unknown key leaves the matching property null. If
     * a key repeats with non-null values, the later one wins. Example:
     * {"vatEng":"x","extra":1,"hintEng":null} yields vatEng "x" and the other twenty-three
     * properties null.
     */
    @Override
    public PricePlanExtraInfo read(JsonReader in) throws IOException {
      // The null token must be consumed with nextNull before returning; otherwise the reader would
      // still sit on it and the caller's next read would see the same null.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // Throws if the current token is anything other than the start of an object, such as a
      // string or an array, so a malformed payload fails here instead of producing a partial
      // value.
      in.beginObject();
      // Every property starts as null and keeps that value unless its key appears with a non-null
      // value, which is how absent keys show up in the result.
      String moreHintLocal = null;
      String saveMoreHintLocal = null;
      String saveHintEng = null;
      String moreHintEng = null;
      String saveHintLocal = null;
      String saveMoreHintEng = null;
      String hintEng = null;
      String hintLocal = null;
      String planHintLocal = null;
      String planHintEng = null;
      String planTitleEng = null;
      String planTitleLocal = null;
      String morePlanHintLocal = null;
      String morePlanHintEng = null;
      String validPeriodLocal = null;
      String validPeriodEng = null;
      String vatLocal = null;
      String vatEng = null;
      String planTypeLocal = null;
      String planTypeEng = null;
      String planTicketLocal = null;
      String planTicketEng = null;
      String planDescLocal = null;
      String planDescEng = null;
      // hasNext turns false at the closing brace, which endObject below then consumes.
      while (in.hasNext()) {
        // Only the key is consumed here, so its value token is still pending when the null check
        // and the switch run.
        String _name = in.nextName();
        // A null value is consumed and skipped before the switch, so no case ever hands a null
        // token to the String adapter. The property keeps its earlier value: null, or a string if
        // the same key appeared earlier with a real value.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The String switch compares keys exactly and case-sensitively, so "VatEng" falls to the
        // default branch and is skipped; the order of the cases does not matter.
        switch (_name) {
          case "moreHintLocal": {
            // Copies the volatile field into a local once, so the null check and the read below
            // use the same adapter and the field is read only once per property.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              // On first use, this fetches the adapter from gson and stores it in both the field
              // and the local, so later properties and later calls skip the lookup.
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            // The value goes through the adapter rather than nextString, so any String adapter
            // registered on gson applies here too.
            moreHintLocal = stringAdapter.read(in);
            // continue jumps straight to the next key. The case blocks have no break, so without
            // it control would fall through into the next case and try to read another value.
            continue;
          }
          // Every remaining case repeats the same fetch-and-read steps for a different key. Adding
          // a property needs a new case here, a new local above, a slot in the constructor call
          // below and a block in write.
          case "saveMoreHintLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            saveMoreHintLocal = stringAdapter.read(in);
            continue;
          }
          case "saveHintEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            saveHintEng = stringAdapter.read(in);
            continue;
          }
          case "moreHintEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            moreHintEng = stringAdapter.read(in);
            continue;
          }
          case "saveHintLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            saveHintLocal = stringAdapter.read(in);
            continue;
          }
          case "saveMoreHintEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            saveMoreHintEng = stringAdapter.read(in);
            continue;
          }
          case "hintEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            hintEng = stringAdapter.read(in);
            continue;
          }
          case "hintLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            hintLocal = stringAdapter.read(in);
            continue;
          }
          case "planHintLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planHintLocal = stringAdapter.read(in);
            continue;
          }
          case "planHintEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planHintEng = stringAdapter.read(in);
            continue;
          }
          case "planTitleEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planTitleEng = stringAdapter.read(in);
            continue;
          }
          case "planTitleLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planTitleLocal = stringAdapter.read(in);
            continue;
          }
          case "morePlanHintLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            morePlanHintLocal = stringAdapter.read(in);
            continue;
          }
          case "morePlanHintEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            morePlanHintEng = stringAdapter.read(in);
            continue;
          }
          case "validPeriodLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            validPeriodLocal = stringAdapter.read(in);
            continue;
          }
          case "validPeriodEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            validPeriodEng = stringAdapter.read(in);
            continue;
          }
          case "vatLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            vatLocal = stringAdapter.read(in);
            continue;
          }
          case "vatEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            vatEng = stringAdapter.read(in);
            continue;
          }
          case "planTypeLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planTypeLocal = stringAdapter.read(in);
            continue;
          }
          case "planTypeEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planTypeEng = stringAdapter.read(in);
            continue;
          }
          case "planTicketLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planTicketLocal = stringAdapter.read(in);
            continue;
          }
          case "planTicketEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planTicketEng = stringAdapter.read(in);
            continue;
          }
          case "planDescLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planDescLocal = stringAdapter.read(in);
            continue;
          }
          case "planDescEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
            }
            planDescEng = stringAdapter.read(in);
            continue;
          }
          // Skips the whole value of an unknown key, including any nested object or array, so
          // payloads with extra fields still parse. With no continue, control leaves the switch
          // and the loop moves on to the next key.
          default: {
            in.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is positioned after this object for the caller;
      // leaving it would throw off the enclosing parse.
      in.endObject();
      // Builds the result even when every local is still null, so an empty object {} yields a
      // value whose twenty-four properties are all null.
      return new AutoValue_PricePlanExtraInfo(moreHintLocal, saveMoreHintLocal, saveHintEng, moreHintEng, saveHintLocal, saveMoreHintEng, hintEng, hintLocal, planHintLocal, planHintEng, planTitleEng, planTitleLocal, morePlanHintLocal, morePlanHintEng, validPeriodLocal, validPeriodEng, vatLocal, vatEng, planTypeLocal, planTypeEng, planTicketLocal, planTicketEng, planDescLocal, planDescEng);
    }

    /**
     * Writes null for a null value; otherwise writes one JSON object with all twenty-four keys in
     * a fixed order, which need not match the key order of any JSON read earlier.
     */
    @Override
    public void write(JsonWriter out, PricePlanExtraInfo object) throws IOException {
      // A null model becomes a bare JSON null, mirroring read, which turns a JSON null back into
      // null.
      if (object == null) {
        out.nullValue();
        return;
      }
      // Each block below writes its name first and then either a null or the string, because
      // JsonWriter requires a name before every value inside an object.
      out.beginObject();
      out.name("moreHintLocal");
      // A null property is written as an explicit null rather than left out. Whether that name and
      // null actually reach the output depends on the JsonWriter's serializeNulls setting.
      if (object.moreHintLocal() == null) {
        out.nullValue();
      } else {
        // Uses the same cached field as read, so whichever direction runs first fills it for both.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.moreHintLocal());
      }
      // The remaining twenty-three blocks repeat this pattern, and their order sets the key order
      // in the output. A round trip through write and read keeps every non-null value, because
      // each key written here has a matching case in read.
      out.name("saveMoreHintLocal");
      if (object.saveMoreHintLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.saveMoreHintLocal());
      }
      out.name("saveHintEng");
      if (object.saveHintEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.saveHintEng());
      }
      out.name("moreHintEng");
      if (object.moreHintEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.moreHintEng());
      }
      out.name("saveHintLocal");
      if (object.saveHintLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.saveHintLocal());
      }
      out.name("saveMoreHintEng");
      if (object.saveMoreHintEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.saveMoreHintEng());
      }
      out.name("hintEng");
      if (object.hintEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.hintEng());
      }
      out.name("hintLocal");
      if (object.hintLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.hintLocal());
      }
      out.name("planHintLocal");
      if (object.planHintLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planHintLocal());
      }
      out.name("planHintEng");
      if (object.planHintEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planHintEng());
      }
      out.name("planTitleEng");
      if (object.planTitleEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planTitleEng());
      }
      out.name("planTitleLocal");
      if (object.planTitleLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planTitleLocal());
      }
      out.name("morePlanHintLocal");
      if (object.morePlanHintLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.morePlanHintLocal());
      }
      out.name("morePlanHintEng");
      if (object.morePlanHintEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.morePlanHintEng());
      }
      out.name("validPeriodLocal");
      if (object.validPeriodLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.validPeriodLocal());
      }
      out.name("validPeriodEng");
      if (object.validPeriodEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.validPeriodEng());
      }
      out.name("vatLocal");
      if (object.vatLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.vatLocal());
      }
      out.name("vatEng");
      if (object.vatEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.vatEng());
      }
      out.name("planTypeLocal");
      if (object.planTypeLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planTypeLocal());
      }
      out.name("planTypeEng");
      if (object.planTypeEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planTypeEng());
      }
      out.name("planTicketLocal");
      if (object.planTicketLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planTicketLocal());
      }
      out.name("planTicketEng");
      if (object.planTicketEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planTicketEng());
      }
      out.name("planDescLocal");
      if (object.planDescLocal() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planDescLocal());
      }
      // Last property; endObject below must follow it to close the object that beginObject opened.
      out.name("planDescEng");
      if (object.planDescEng() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(out, object.planDescEng());
      }
      // The object must be closed here before the writer accepts a sibling value or can finish the
      // document.
      out.endObject();
    }
  }

}
