/*
 * Converts TvodPricePlansItem values to and from JSON objects through Gson. The abstract class
 * only passes its twenty constructor arguments, unchanged and in order, to its superclass; the
 * work is done in the nested GsonTypeAdapter. Its read method walks the keys of one JSON object
 * into local variables and builds an AutoValue_TvodPricePlansItem from them. Its write method
 * emits the same twenty keys in a fixed order, taking each value from an accessor method. Both
 * methods share four delegate adapters that are taken from the Gson instance given to the
 * adapter's constructor, looked up when first needed and then reused by later calls.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;
import java.util.List;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

abstract class $AutoValue_TvodPricePlansItem extends $$AutoValue_TvodPricePlansItem {

  /**
   * The parameters are positional and mostly Strings, so swapping two String parameters still
   * compiles and silently mixes up fields. The order is the same one read() uses for the
   * AutoValue_TvodPricePlansItem constructor, so a change here has to be mirrored there.
   */
  public $AutoValue_TvodPricePlansItem(
      String productDescLocal,
      String productNameLocal,
      String initialPrice,
      String tvodPricePlanCode,
      String updatedDate,
      String productNameEng,
      List<PaymentGroupsItem> paymentGroups,
      String productDescEng,
      String productTitleLocal,
      String tvodPricePlanId,
      int sequence,
      String createdDate,
      String productNameMKT,
      String orderPrice,
      String productTitleEng,
      String planStartDate,
      String currencyCode,
      String planEndDate,
      String territory,
      PricePlanExtraInfo extraInfo) {
    super(productDescLocal, productNameLocal, initialPrice, tvodPricePlanCode, updatedDate, productNameEng, paymentGroups, productDescEng, productTitleLocal, tvodPricePlanId, sequence, createdDate, productNameMKT, orderPrice, productTitleEng, planStartDate, currencyCode, planEndDate, territory, extraInfo);
  }

  /**
   * Maps each JSON key by its explicit name. A field added to the model needs its own case in
   * read() and its own block in write(), or it is skipped when reading and left out when writing.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TvodPricePlansItem> {
    /**
     * Supplies every delegate adapter, so the way nested values are encoded follows this Gson
     * instance's configuration.
     */
    private final Gson gson;

    /**
     * The cached delegates start null and are filled on first use by read() or write(). They are
     * volatile so that an adapter stored by one thread is visible to other threads. Two threads
     * that both see null each call gson.getAdapter and the last assignment stays, which only
     * repeats the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;

    /**
     * Delegate for the paymentGroups array. It is obtained with a parameterized TypeToken so that
     * Gson knows the element type and decodes each array element as a PaymentGroupsItem.
     */
    private volatile TypeAdapter<List<PaymentGroupsItem>> list__paymentGroupsItem_adapter;

    /**
     * Boxed Integer delegate for the primitive sequence field: read() unboxes its result, and
     * write() boxes sequence() before passing it in.
     */
    private volatile TypeAdapter<Integer> int__adapter;

    private volatile TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfo_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public String toString() {
      // Fixed label naming the adapted type, shown whenever this adapter is printed.
      return "TypeAdapter(" + "TvodPricePlansItem" + ")";
    }

    /**
     * Returns null for a JSON null. Otherwise it expects a JSON object, and beginObject throws if
     * the next token is anything else, such as an array or a string.
     */
    @Override
    public TvodPricePlansItem read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field starts at its default, so a key that is absent, or present with a JSON null,
      // leaves that field null in the result.
      String productDescLocal = null;
      String productNameLocal = null;
      String initialPrice = null;
      String tvodPricePlanCode = null;
      String updatedDate = null;
      String productNameEng = null;
      List<PaymentGroupsItem> paymentGroups = null;
      String productDescEng = null;
      String productTitleLocal = null;
      String tvodPricePlanId = null;
      // Primitive, so a missing or null sequence key yields 0 rather than null.
      int sequence = 0;
      String createdDate = null;
      String productNameMKT = null;
      String orderPrice = null;
      String productTitleEng = null;
      String planStartDate = null;
      String currencyCode = null;
      String planEndDate = null;
      String territory = null;
      PricePlanExtraInfo extraInfo = null;
      // Key order in the JSON does not matter. A key that appears twice is read twice, and the
      // later value overwrites the earlier one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here before the switch, so no delegate ever sees a null token.
        // This is what keeps the sequence case from unboxing a null Integer and throwing
        // NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching uses exact, case-sensitive key names, so a key spelled productNameMkt does not
        // fill productNameMKT and falls to the default branch.
        switch (_name) {
          case "productDescLocal": {
            // Reads the volatile field once into a local, fills it on first use, and then reads
            // through the local. Every case below follows the same pattern with its own cached
            // field.
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            productDescLocal = string_adapter.read(jsonReader);
            break;
          }
          case "productNameLocal": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            productNameLocal = string_adapter.read(jsonReader);
            break;
          }
          case "initialPrice": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            initialPrice = string_adapter.read(jsonReader);
            break;
          }
          case "tvodPricePlanCode": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            tvodPricePlanCode = string_adapter.read(jsonReader);
            break;
          }
          case "updatedDate": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            updatedDate = string_adapter.read(jsonReader);
            break;
          }
          case "productNameEng": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            productNameEng = string_adapter.read(jsonReader);
            break;
          }
          case "paymentGroups": {
            TypeAdapter<List<PaymentGroupsItem>> list__paymentGroupsItem_adapter = this.list__paymentGroupsItem_adapter;
            if (list__paymentGroupsItem_adapter == null) {
              // The cast is unchecked because getParameterized returns a wildcard TypeToken. It
              // matches because the token was built from List and PaymentGroupsItem.
              list__paymentGroupsItem_adapter = this.list__paymentGroupsItem_adapter = gson.getAdapter((TypeToken<List<PaymentGroupsItem>>) TypeToken.getParameterized(List.class, PaymentGroupsItem.class));
            }
            paymentGroups = list__paymentGroupsItem_adapter.read(jsonReader);
            break;
          }
          case "productDescEng": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            productDescEng = string_adapter.read(jsonReader);
            break;
          }
          case "productTitleLocal": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            productTitleLocal = string_adapter.read(jsonReader);
            break;
          }
          case "tvodPricePlanId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            tvodPricePlanId = string_adapter.read(jsonReader);
            break;
          }
          case "sequence": {
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
              int__adapter = this.int__adapter = gson.getAdapter(Integer.class);
            }
            // Unboxes the Integer returned by the delegate. With Gson's built-in Integer adapter,
            // a value that is not an exact int, such as 1.5 or a number past the int range, throws
            // instead of being truncated.
            sequence = int__adapter.read(jsonReader);
            break;
          }
          case "createdDate": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            createdDate = string_adapter.read(jsonReader);
            break;
          }
          case "productNameMKT": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            productNameMKT = string_adapter.read(jsonReader);
            break;
          }
          case "orderPrice": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            orderPrice = string_adapter.read(jsonReader);
            break;
          }
          case "productTitleEng": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            productTitleEng = string_adapter.read(jsonReader);
            break;
          }
          case "planStartDate": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            planStartDate = string_adapter.read(jsonReader);
            break;
          }
          case "currencyCode": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            currencyCode = string_adapter.read(jsonReader);
            break;
          }
          case "planEndDate": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            planEndDate = string_adapter.read(jsonReader);
            break;
          }
          case "territory": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            territory = string_adapter.read(jsonReader);
            break;
          }
          case "extraInfo": {
            TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfo_adapter = this.pricePlanExtraInfo_adapter;
            if (pricePlanExtraInfo_adapter == null) {
              pricePlanExtraInfo_adapter = this.pricePlanExtraInfo_adapter = gson.getAdapter(PricePlanExtraInfo.class);
            }
            extraInfo = pricePlanExtraInfo_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with their whole value, including nested objects and
          // arrays. This keeps the reader positioned on the next key, so extra fields do not break
          // parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace. It must come after the loop so that the reader is left just
      // past this object for whatever the caller reads next.
      jsonReader.endObject();
      // Arguments follow the constructor's positional order, not the order in which keys arrived.
      // For example, {"sequence":3,"territory":"X"} gives sequence 3, territory X, and null for
      // each of the other eighteen fields.
      return new AutoValue_TvodPricePlansItem(productDescLocal, productNameLocal, initialPrice, tvodPricePlanCode, updatedDate, productNameEng, paymentGroups, productDescEng, productTitleLocal, tvodPricePlanId, sequence, createdDate, productNameMKT, orderPrice, productTitleEng, planStartDate, currencyCode, planEndDate, territory, extraInfo);
    }

    /**
     * Writes a null object as a JSON null. Otherwise it writes one JSON object with all twenty
     * keys, in the constructor's order rather than alphabetical order.
     */
    @Override
    public void write(JsonWriter jsonWriter, TvodPricePlansItem object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each key is written even when its value is null, by following the name with nullValue(). A
      // JsonWriter whose serializeNulls is false drops that name and its null, so whether null
      // fields appear depends on the writer's setting.
      jsonWriter.name("productDescLocal");
      if (object.productDescLocal() == null) {
        jsonWriter.nullValue();
      } else {
        // Uses the same lazy lookup as read(), so whichever method runs first fills the shared
        // cache for the other.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.productDescLocal());
      }
      jsonWriter.name("productNameLocal");
      if (object.productNameLocal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.productNameLocal());
      }
      jsonWriter.name("initialPrice");
      if (object.initialPrice() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.initialPrice());
      }
      jsonWriter.name("tvodPricePlanCode");
      if (object.tvodPricePlanCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.tvodPricePlanCode());
      }
      jsonWriter.name("updatedDate");
      if (object.updatedDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.updatedDate());
      }
      jsonWriter.name("productNameEng");
      if (object.productNameEng() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.productNameEng());
      }
      jsonWriter.name("paymentGroups");
      if (object.paymentGroups() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PaymentGroupsItem>> list__paymentGroupsItem_adapter = this.list__paymentGroupsItem_adapter;
        if (list__paymentGroupsItem_adapter == null) {
          list__paymentGroupsItem_adapter = this.list__paymentGroupsItem_adapter = gson.getAdapter((TypeToken<List<PaymentGroupsItem>>) TypeToken.getParameterized(List.class, PaymentGroupsItem.class));
        }
        // Hands the whole list to the delegate, which writes a JSON array with each element
        // encoded by the PaymentGroupsItem adapter.
        list__paymentGroupsItem_adapter.write(jsonWriter, object.paymentGroups());
      }
      jsonWriter.name("productDescEng");
      if (object.productDescEng() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.productDescEng());
      }
      jsonWriter.name("productTitleLocal");
      if (object.productTitleLocal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.productTitleLocal());
      }
      jsonWriter.name("tvodPricePlanId");
      if (object.tvodPricePlanId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.tvodPricePlanId());
      }
      // There is no null check here because sequence is a primitive. This key always carries a
      // number, which is 0 when the item was read without it.
      jsonWriter.name("sequence");
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        int__adapter = this.int__adapter = gson.getAdapter(Integer.class);
      }
      int__adapter.write(jsonWriter, object.sequence());
      jsonWriter.name("createdDate");
      if (object.createdDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.createdDate());
      }
      jsonWriter.name("productNameMKT");
      if (object.productNameMKT() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.productNameMKT());
      }
      jsonWriter.name("orderPrice");
      if (object.orderPrice() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.orderPrice());
      }
      jsonWriter.name("productTitleEng");
      if (object.productTitleEng() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.productTitleEng());
      }
      jsonWriter.name("planStartDate");
      if (object.planStartDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.planStartDate());
      }
      jsonWriter.name("currencyCode");
      if (object.currencyCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.currencyCode());
      }
      jsonWriter.name("planEndDate");
      if (object.planEndDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.planEndDate());
      }
      jsonWriter.name("territory");
      if (object.territory() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.territory());
      }
      jsonWriter.name("extraInfo");
      if (object.extraInfo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfo_adapter = this.pricePlanExtraInfo_adapter;
        if (pricePlanExtraInfo_adapter == null) {
          pricePlanExtraInfo_adapter = this.pricePlanExtraInfo_adapter = gson.getAdapter(PricePlanExtraInfo.class);
        }
        // The nested extra-info object is written through its own adapter, mirroring how read()
        // decodes the extraInfo key.
        pricePlanExtraInfo_adapter.write(jsonWriter, object.extraInfo());
      }
      // Closes the object. Because write emits exactly the keys read() recognises, a write
      // followed by a read gives back the same field values, as long as the delegate adapters
      // round-trip.
      jsonWriter.endObject();
    }
  }

}
