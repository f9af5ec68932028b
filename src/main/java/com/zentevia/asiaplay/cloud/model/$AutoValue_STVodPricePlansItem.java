/*
 * Converts price-plan items between their Java form and JSON objects. The abstract class's
 * constructor passes all 37 values straight to its superclass, and the nested GsonTypeAdapter
 * handles serialization. write emits every field under a fixed key, in a fixed order, and read
 * accepts those keys in any order to build a new item. Both directions share one Gson instance and
 * five lazily cached delegate adapters, one for each value type used. read is lenient: it skips
 * unknown keys and ignores JSON nulls, and a missing or null field keeps a default (null, 0 or
 * false).
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Adds no state or behaviour of its own beyond the constructor below. Its main use is to host the
 * nested Gson adapter beside the value type it converts.
 */
abstract class $AutoValue_STVodPricePlansItem extends $$AutoValue_STVodPricePlansItem {
  /**
   * Takes the 37 field values in the order the superclass expects and does no checking here. Null,
   * empty or negative values pass through unchanged. A new field must be added in the same
   * position here, in the super call and in the constructor call at the end of read.
   */
  public $AutoValue_STVodPricePlansItem(
     String svodPricePlanCode,
     String renewPrice,
     String productNameLocal,
     boolean preGenRenewPending,
     String updatedDate,
     String productNameEng,
     List<PaymentGroupsItem> paymentGroups,
     String productDescEng,
     String productTitleLocal,
     int freeDuration,
     String tvodDiscountRate,
     int renewDuration,
     String planEndDate,
     String monthFee,
     String channelId,
     int initialDuration,
     String productDescLocal,
     int months,
     String tvodDiscountAmount,
     String initialPrice,
     int giftTicket,
     int sequence,
     String createdDate,
     String productNameMKT,
     String productTitleEng,
     String planStartDate,
     String currencyCode,
     String ticketId,
     String territory,
     PricePlanExtraInfo extraInfo,
     String svodPricePlanId,
     boolean overlapped,
     String tvodPricePlanCode,
     String tvodPricePlanId,
     String orderPrice,
     boolean autorenewPromotion,
     boolean autorenewPromotionZero) {
    // Argument order must match the parameter list exactly. Many neighbouring parameters share the
    // type String or int, so swapping two of them would still compile but would store values in
    // the wrong fields.
    super(svodPricePlanCode, renewPrice, productNameLocal, preGenRenewPending, updatedDate, productNameEng, paymentGroups, productDescEng, productTitleLocal, freeDuration, tvodDiscountRate, renewDuration, planEndDate, monthFee, channelId, initialDuration, productDescLocal, months, tvodDiscountAmount, initialPrice, giftTicket, sequence, createdDate, productNameMKT, productTitleEng, planStartDate, currencyCode, ticketId, territory, extraInfo, svodPricePlanId, overlapped, tvodPricePlanCode, tvodPricePlanId, orderPrice, autorenewPromotion, autorenewPromotionZero);
  }

  /**
   * Maps STVodPricePlansItem to and from a JSON object with 37 keys. It can be registered with a
   * Gson instance, and it needs that same Gson only to look up delegate adapters for strings,
   * ints, booleans, the payment-group list and the extra-info object.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<STVodPricePlansItem> {
    /**
     * Supplies every delegate adapter, so its settings (for example any adapter registered for
     * PricePlanExtraInfo or PaymentGroupsItem) decide how nested values are written and read.
     */
    private final Gson gson;
    /**
     * Filled on first use of paymentGroups in either write or read, then reused by later calls.
     * volatile makes a stored adapter visible to other threads; if two threads race on first use,
     * each simply fetches its own copy.
     */
    private volatile TypeAdapter<List<PaymentGroupsItem>> listPaymentGroupsItemAdapter;
    /**
     * Shared by all six int fields (freeDuration, renewDuration, initialDuration, months,
     * giftTicket, sequence); values are boxed on write and unboxed on read.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Shared by all 25 String fields, so at most one lookup of the String adapter is needed per
     * adapter instance once it is stored.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Looked up by class, so whatever adapter the Gson instance resolves for PricePlanExtraInfo
     * handles the nested extraInfo object.
     */
    private volatile TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoAdapter;
    /**
     * Shared by the four boolean fields: preGenRenewPending, overlapped, autorenewPromotion and
     * autorenewPromotionZero.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    /**
     * Does no lookups at construction; each delegate is fetched the first time a field of its type
     * is met, so creating the adapter costs nothing until it is used.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns a fixed label naming the handled type, which makes the adapter identifiable in logs
     * or debugger output.
     */
    @Override
    public String toString() {
      return "TypeAdapter(STVodPricePlansItem)";
    }

    /**
     * Writes one JSON object whose keys always follow the same order as the constructor
     * parameters. Reference-typed fields that are null are written as JSON null; whether the key
     * then appears in the output follows the writer's serializeNulls setting. The six int and four
     * boolean fields are always written, since a primitive can never be null.
     */
    @Override
    public void write(JsonWriter jsonWriter, STVodPricePlansItem object) throws IOException {
      // A null item becomes a bare JSON null rather than an empty object, which read turns back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every name/value pair below must sit between this call and endObject at the end; returning
      // early after this point would leave the writer with an unclosed object.
      jsonWriter.beginObject();
      // The key is written before the null check, so both branches emit a value for it. The writer
      // needs exactly one value after each name.
      jsonWriter.name("svodPricePlanCode");
      if (object.svodPricePlanCode() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local means it is read once, and the adapter checked
        // for null is the same one used for the write.
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          // The chained assignment stores the fetched adapter in the field for later calls and in
          // the local for this one.
          stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.svodPricePlanCode());
      }
      jsonWriter.name("renewPrice");
      if (object.renewPrice() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.renewPrice());
      }
      jsonWriter.name("productNameLocal");
      if (object.productNameLocal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.productNameLocal());
      }
      // No null check here: preGenRenewPending() returns a primitive, so it is boxed to a Boolean
      // and always written as true or false.
      jsonWriter.name("preGenRenewPending");
      // Starts a new local for the Boolean adapter. The String adapter locals above are scoped to
      // their else blocks, but this one lives for the rest of the method, which is why later
      // boolean and int locals get numbered names.
      TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
      if (booleanTypeAdapter == null) {
        booleanTypeAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanTypeAdapter.write(jsonWriter, object.preGenRenewPending());
      jsonWriter.name("updatedDate");
      if (object.updatedDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter2 = this.stringAdapter;
        if (stringTypeAdapter2 == null) {
          stringTypeAdapter2 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter2.write(jsonWriter, object.updatedDate());
      }
      jsonWriter.name("productNameEng");
      if (object.productNameEng() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter3 = this.stringAdapter;
        if (stringTypeAdapter3 == null) {
          stringTypeAdapter3 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter3.write(jsonWriter, object.productNameEng());
      }
      // A null list is written as JSON null; an empty list goes through the delegate and becomes
      // an empty array.
      jsonWriter.name("paymentGroups");
      if (object.paymentGroups() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PaymentGroupsItem>> listPaymentGroupsItemTypeAdapter = this.listPaymentGroupsItemAdapter;
        if (listPaymentGroupsItemTypeAdapter == null) {
          // A plain List.class token would lose the element type. Building a parameterized type
          // makes Gson pick an adapter that writes each element with the PaymentGroupsItem
          // adapter. The cast only restores the generic type, and the result is stored for reuse
          // by read.
          listPaymentGroupsItemTypeAdapter = listPaymentGroupsItemAdapter = gson.getAdapter((TypeToken<List<PaymentGroupsItem>>) TypeToken.getParameterized(List.class, PaymentGroupsItem.class));
        }
        listPaymentGroupsItemTypeAdapter.write(jsonWriter, object.paymentGroups());
      }
      jsonWriter.name("productDescEng");
      if (object.productDescEng() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter4 = this.stringAdapter;
        if (stringTypeAdapter4 == null) {
          stringTypeAdapter4 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter4.write(jsonWriter, object.productDescEng());
      }
      jsonWriter.name("productTitleLocal");
      if (object.productTitleLocal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter5 = this.stringAdapter;
        if (stringTypeAdapter5 == null) {
          stringTypeAdapter5 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter5.write(jsonWriter, object.productTitleLocal());
      }
      // An int field: a value of 0 is still written as 0, so the output never omits it.
      jsonWriter.name("freeDuration");
      TypeAdapter<Integer> integerTypeAdapter = this.intAdapter;
      if (integerTypeAdapter == null) {
        integerTypeAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      integerTypeAdapter.write(jsonWriter, object.freeDuration());
      jsonWriter.name("tvodDiscountRate");
      if (object.tvodDiscountRate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter6 = this.stringAdapter;
        if (stringTypeAdapter6 == null) {
          stringTypeAdapter6 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter6.write(jsonWriter, object.tvodDiscountRate());
      }
      jsonWriter.name("renewDuration");
      TypeAdapter<Integer> integerTypeAdapter2 = this.intAdapter;
      if (integerTypeAdapter2 == null) {
        integerTypeAdapter2 = intAdapter = gson.getAdapter(Integer.class);
      }
      integerTypeAdapter2.write(jsonWriter, object.renewDuration());
      // From here to the end the String fields follow the same null-check, cache and write
      // pattern; only the key name and accessor change.
      jsonWriter.name("planEndDate");
      if (object.planEndDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter7 = this.stringAdapter;
        if (stringTypeAdapter7 == null) {
          stringTypeAdapter7 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter7.write(jsonWriter, object.planEndDate());
      }
      jsonWriter.name("monthFee");
      if (object.monthFee() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter8 = this.stringAdapter;
        if (stringTypeAdapter8 == null) {
          stringTypeAdapter8 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter8.write(jsonWriter, object.monthFee());
      }
      jsonWriter.name("channelId");
      if (object.channelId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter9 = this.stringAdapter;
        if (stringTypeAdapter9 == null) {
          stringTypeAdapter9 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter9.write(jsonWriter, object.channelId());
      }
      jsonWriter.name("initialDuration");
      TypeAdapter<Integer> integerTypeAdapter3 = this.intAdapter;
      if (integerTypeAdapter3 == null) {
        integerTypeAdapter3 = intAdapter = gson.getAdapter(Integer.class);
      }
      integerTypeAdapter3.write(jsonWriter, object.initialDuration());
      jsonWriter.name("productDescLocal");
      if (object.productDescLocal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter10 = this.stringAdapter;
        if (stringTypeAdapter10 == null) {
          stringTypeAdapter10 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter10.write(jsonWriter, object.productDescLocal());
      }
      // months is written as a plain JSON number, for example 12, with no unit or conversion
      // applied.
      jsonWriter.name("months");
      TypeAdapter<Integer> integerTypeAdapter4 = this.intAdapter;
      if (integerTypeAdapter4 == null) {
        integerTypeAdapter4 = intAdapter = gson.getAdapter(Integer.class);
      }
      integerTypeAdapter4.write(jsonWriter, object.months());
      jsonWriter.name("tvodDiscountAmount");
      if (object.tvodDiscountAmount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter11 = this.stringAdapter;
        if (stringTypeAdapter11 == null) {
          stringTypeAdapter11 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter11.write(jsonWriter, object.tvodDiscountAmount());
      }
      jsonWriter.name("initialPrice");
      if (object.initialPrice() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter12 = this.stringAdapter;
        if (stringTypeAdapter12 == null) {
          stringTypeAdapter12 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter12.write(jsonWriter, object.initialPrice());
      }
      // giftTicket and sequence are ints, so like the other int fields they are written even when
      // 0; read cannot tell a written 0 from a missing key.
      jsonWriter.name("giftTicket");
      TypeAdapter<Integer> integerTypeAdapter5 = this.intAdapter;
      if (integerTypeAdapter5 == null) {
        integerTypeAdapter5 = intAdapter = gson.getAdapter(Integer.class);
      }
      integerTypeAdapter5.write(jsonWriter, object.giftTicket());
      jsonWriter.name("sequence");
      TypeAdapter<Integer> integerTypeAdapter6 = this.intAdapter;
      if (integerTypeAdapter6 == null) {
        integerTypeAdapter6 = intAdapter = gson.getAdapter(Integer.class);
      }
      integerTypeAdapter6.write(jsonWriter, object.sequence());
      jsonWriter.name("createdDate");
      if (object.createdDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter13 = this.stringAdapter;
        if (stringTypeAdapter13 == null) {
          stringTypeAdapter13 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter13.write(jsonWriter, object.createdDate());
      }
      jsonWriter.name("productNameMKT");
      if (object.productNameMKT() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter14 = this.stringAdapter;
        if (stringTypeAdapter14 == null) {
          stringTypeAdapter14 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter14.write(jsonWriter, object.productNameMKT());
      }
      jsonWriter.name("productTitleEng");
      if (object.productTitleEng() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter15 = this.stringAdapter;
        if (stringTypeAdapter15 == null) {
          stringTypeAdapter15 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter15.write(jsonWriter, object.productTitleEng());
      }
      jsonWriter.name("planStartDate");
      if (object.planStartDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter16 = this.stringAdapter;
        if (stringTypeAdapter16 == null) {
          stringTypeAdapter16 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter16.write(jsonWriter, object.planStartDate());
      }
      jsonWriter.name("currencyCode");
      if (object.currencyCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter17 = this.stringAdapter;
        if (stringTypeAdapter17 == null) {
          stringTypeAdapter17 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter17.write(jsonWriter, object.currencyCode());
      }
      jsonWriter.name("ticketId");
      if (object.ticketId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter18 = this.stringAdapter;
        if (stringTypeAdapter18 == null) {
          stringTypeAdapter18 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter18.write(jsonWriter, object.ticketId());
      }
      jsonWriter.name("territory");
      if (object.territory() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter19 = this.stringAdapter;
        if (stringTypeAdapter19 == null) {
          stringTypeAdapter19 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter19.write(jsonWriter, object.territory());
      }
      // extraInfo is written as a nested JSON object by the delegate adapter, or as JSON null when
      // absent.
      jsonWriter.name("extraInfo");
      if (object.extraInfo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoTypeAdapter = this.pricePlanExtraInfoAdapter;
        if (pricePlanExtraInfoTypeAdapter == null) {
          // The chained assignment lists the field first and the local second, the reverse of the
          // other blocks; both targets still receive the same adapter.
          pricePlanExtraInfoAdapter = pricePlanExtraInfoTypeAdapter = gson.getAdapter(PricePlanExtraInfo.class);
        }
        pricePlanExtraInfoTypeAdapter.write(jsonWriter, object.extraInfo());
      }
      jsonWriter.name("svodPricePlanId");
      if (object.svodPricePlanId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter20 = this.stringAdapter;
        if (stringTypeAdapter20 == null) {
          stringTypeAdapter20 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter20.write(jsonWriter, object.svodPricePlanId());
      }
      // overlapped reuses the Boolean adapter cached by the earlier preGenRenewPending write, so
      // no new lookup happens on this call.
      jsonWriter.name("overlapped");
      TypeAdapter<Boolean> booleanTypeAdapter2 = this.booleanAdapter;
      if (booleanTypeAdapter2 == null) {
        booleanTypeAdapter2 = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanTypeAdapter2.write(jsonWriter, object.overlapped());
      jsonWriter.name("tvodPricePlanCode");
      if (object.tvodPricePlanCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter21 = this.stringAdapter;
        if (stringTypeAdapter21 == null) {
          stringTypeAdapter21 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter21.write(jsonWriter, object.tvodPricePlanCode());
      }
      jsonWriter.name("tvodPricePlanId");
      if (object.tvodPricePlanId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter22 = this.stringAdapter;
        if (stringTypeAdapter22 == null) {
          stringTypeAdapter22 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter22.write(jsonWriter, object.tvodPricePlanId());
      }
      jsonWriter.name("orderPrice");
      if (object.orderPrice() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter23 = this.stringAdapter;
        if (stringTypeAdapter23 == null) {
          stringTypeAdapter23 = stringAdapter = gson.getAdapter(String.class);
        }
        stringTypeAdapter23.write(jsonWriter, object.orderPrice());
      }
      // The last two keys are the promotion flags; both are always present in the output as true
      // or false.
      jsonWriter.name("autorenewPromotion");
      TypeAdapter<Boolean> booleanTypeAdapter3 = this.booleanAdapter;
      if (booleanTypeAdapter3 == null) {
        booleanTypeAdapter3 = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanTypeAdapter3.write(jsonWriter, object.autorenewPromotion());
      jsonWriter.name("autorenewPromotionZero");
      TypeAdapter<Boolean> booleanTypeAdapter4 = this.booleanAdapter;
      if (booleanTypeAdapter4 == null) {
        booleanTypeAdapter4 = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanTypeAdapter4.write(jsonWriter, object.autorenewPromotionZero());
      // Closes the object; after this the writer is ready for the next value, such as the next
      // element when items are written inside a list.
      jsonWriter.endObject();
    }

    /**
     * Accepts JSON null, which gives a null result, or an object whose keys may arrive in any
     * order. Missing keys keep their defaults, unknown keys are skipped, and when a key appears
     * twice the later value wins. For example,
     * {"months":3,"foo":[1],"freeDuration":null,"months":6} yields months 6, freeDuration 0 and
     * every other field at its default.
     */
    @Override
    public STVodPricePlansItem read(JsonReader jsonReader) throws IOException {
      // Peeking first lets a JSON null stand for a whole missing item; nextNull must consume it,
      // or the reader would still sit on that token for its caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Any token other than an object start (for example a string or an array) makes this call
      // throw, so malformed input fails here rather than producing a partly filled item.
      jsonReader.beginObject();
      // Each local starts at the value the item receives when its key is absent or null: null for
      // references, false for booleans and 0 for ints.
      String svodPricePlanCode = null;
      String renewPrice = null;
      String productNameLocal = null;
      // With false as the default, an absent flag cannot be told apart from an explicit false
      // after reading.
      boolean preGenRenewPending = false;
      String updatedDate = null;
      String productNameEng = null;
      List<PaymentGroupsItem> paymentGroups = null;
      String productDescEng = null;
      String productTitleLocal = null;
      // With 0 as the default, an absent or null freeDuration looks the same as an explicit 0 to
      // code that uses the item.
      int freeDuration = 0;
      String tvodDiscountRate = null;
      int renewDuration = 0;
      String planEndDate = null;
      String monthFee = null;
      String channelId = null;
      int initialDuration = 0;
      String productDescLocal = null;
      int months = 0;
      String tvodDiscountAmount = null;
      String initialPrice = null;
      int giftTicket = 0;
      int sequence = 0;
      String createdDate = null;
      String productNameMKT = null;
      String productTitleEng = null;
      String planStartDate = null;
      String currencyCode = null;
      String ticketId = null;
      String territory = null;
      PricePlanExtraInfo extraInfo = null;
      String svodPricePlanId = null;
      boolean overlapped = false;
      String tvodPricePlanCode = null;
      String tvodPricePlanId = null;
      String orderPrice = null;
      boolean autorenewPromotion = false;
      boolean autorenewPromotionZero = false;
      // Runs once per key in the object. The loop ends when the reader reaches the closing brace,
      // so an empty object {} builds an item made only of defaults.
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A null value is consumed and the field left at its default. This matters most for the
        // int and boolean fields: the delegate would return a null Integer or Boolean, and
        // unboxing it into a primitive would throw a NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and are case-sensitive, so "Months" or "month" would not match
        // and would fall to the default branch and be skipped.
        switch (name) {
          case "svodPricePlanCode": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            svodPricePlanCode = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "renewPrice": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            renewPrice = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "productNameLocal": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productNameLocal = stringTypeAdapter.read(jsonReader);
            break;
          }
          // The Boolean result is unboxed into the primitive. Only true or false tokens are
          // expected here; a value of another kind makes the delegate throw, which aborts the
          // whole read.
          case "preGenRenewPending": {
            TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
            if (booleanTypeAdapter == null) {
              booleanTypeAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            preGenRenewPending = booleanTypeAdapter.read(jsonReader);
            break;
          }
          case "updatedDate": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            updatedDate = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "productNameEng": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productNameEng = stringTypeAdapter.read(jsonReader);
            break;
          }
          // A JSON array is read element by element into a list of PaymentGroupsItem; an empty
          // array yields an empty list, not null.
          case "paymentGroups": {
            TypeAdapter<List<PaymentGroupsItem>> listPaymentGroupsItemTypeAdapter = this.listPaymentGroupsItemAdapter;
            if (listPaymentGroupsItemTypeAdapter == null) {
              listPaymentGroupsItemTypeAdapter = listPaymentGroupsItemAdapter = gson.getAdapter((TypeToken<List<PaymentGroupsItem>>) TypeToken.getParameterized(List.class, PaymentGroupsItem.class));
            }
            paymentGroups = listPaymentGroupsItemTypeAdapter.read(jsonReader);
            break;
          }
          case "productDescEng": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productDescEng = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "productTitleLocal": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productTitleLocal = stringTypeAdapter.read(jsonReader);
            break;
          }
          // The Integer delegate reads the number and it is unboxed; a number with a fractional
          // part or beyond int range makes the delegate throw instead of rounding or wrapping.
          case "freeDuration": {
            TypeAdapter<Integer> integerTypeAdapter = this.intAdapter;
            if (integerTypeAdapter == null) {
              integerTypeAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            freeDuration = integerTypeAdapter.read(jsonReader);
            break;
          }
          case "tvodDiscountRate": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tvodDiscountRate = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "renewDuration": {
            TypeAdapter<Integer> integerTypeAdapter = this.intAdapter;
            if (integerTypeAdapter == null) {
              integerTypeAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            renewDuration = integerTypeAdapter.read(jsonReader);
            break;
          }
          case "planEndDate": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            planEndDate = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "monthFee": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            monthFee = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "channelId": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            channelId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "initialDuration": {
            TypeAdapter<Integer> integerTypeAdapter = this.intAdapter;
            if (integerTypeAdapter == null) {
              integerTypeAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            initialDuration = integerTypeAdapter.read(jsonReader);
            break;
          }
          case "productDescLocal": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productDescLocal = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "months": {
            TypeAdapter<Integer> integerTypeAdapter = this.intAdapter;
            if (integerTypeAdapter == null) {
              integerTypeAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            months = integerTypeAdapter.read(jsonReader);
            break;
          }
          case "tvodDiscountAmount": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tvodDiscountAmount = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "initialPrice": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            initialPrice = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "giftTicket": {
            TypeAdapter<Integer> integerTypeAdapter = this.intAdapter;
            if (integerTypeAdapter == null) {
              integerTypeAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            giftTicket = integerTypeAdapter.read(jsonReader);
            break;
          }
          case "sequence": {
            TypeAdapter<Integer> integerTypeAdapter = this.intAdapter;
            if (integerTypeAdapter == null) {
              integerTypeAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            sequence = integerTypeAdapter.read(jsonReader);
            break;
          }
          case "createdDate": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            createdDate = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "productNameMKT": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productNameMKT = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "productTitleEng": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productTitleEng = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "planStartDate": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            planStartDate = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "currencyCode": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            currencyCode = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "ticketId": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            ticketId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "territory": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            territory = stringTypeAdapter.read(jsonReader);
            break;
          }
          // Decodes the nested object with whatever adapter Gson resolves for PricePlanExtraInfo,
          // sharing the cache field that write fills.
          case "extraInfo": {
            TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoTypeAdapter = this.pricePlanExtraInfoAdapter;
            if (pricePlanExtraInfoTypeAdapter == null) {
              pricePlanExtraInfoAdapter = pricePlanExtraInfoTypeAdapter = gson.getAdapter(PricePlanExtraInfo.class);
            }
            extraInfo = pricePlanExtraInfoTypeAdapter.read(jsonReader);
            break;
          }
          case "svodPricePlanId": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            svodPricePlanId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "overlapped": {
            TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
            if (booleanTypeAdapter == null) {
              booleanTypeAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            overlapped = booleanTypeAdapter.read(jsonReader);
            break;
          }
          case "tvodPricePlanCode": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tvodPricePlanCode = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "tvodPricePlanId": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tvodPricePlanId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "orderPrice": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            orderPrice = stringTypeAdapter.read(jsonReader);
            break;
          }
          // The two promotion flags close the list of known keys; any key not matched above goes
          // to the default branch.
          case "autorenewPromotion": {
            TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
            if (booleanTypeAdapter == null) {
              booleanTypeAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            autorenewPromotion = booleanTypeAdapter.read(jsonReader);
            break;
          }
          case "autorenewPromotionZero": {
            TypeAdapter<Boolean> booleanTypeAdapter = this.booleanAdapter;
            if (booleanTypeAdapter == null) {
              booleanTypeAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            autorenewPromotionZero = booleanTypeAdapter.read(jsonReader);
            break;
          }
          // skipValue discards the whole value, including any nested objects or arrays, so extra
          // keys added by the server do not break reading. They are not kept, so a write that
          // follows will not carry them through.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace, so the caller's reader resumes after this object, for example
      // at the next element of a surrounding array.
      jsonReader.endObject();
      // Builds the concrete item from the collected locals in the same order as this class's
      // constructor parameters; a field added to the model needs a local, a case above and a slot
      // here.
      return new AutoValue_STVodPricePlansItem(svodPricePlanCode, renewPrice, productNameLocal, preGenRenewPending, updatedDate, productNameEng, paymentGroups, productDescEng, productTitleLocal, freeDuration, tvodDiscountRate, renewDuration, planEndDate, monthFee, channelId, initialDuration, productDescLocal, months, tvodDiscountAmount, initialPrice, giftTicket, sequence, createdDate, productNameMKT, productTitleEng, planStartDate, currencyCode, ticketId, territory, extraInfo, svodPricePlanId, overlapped, tvodPricePlanCode, tvodPricePlanId, orderPrice, autorenewPromotion, autorenewPromotionZero);
    }

  }

}
