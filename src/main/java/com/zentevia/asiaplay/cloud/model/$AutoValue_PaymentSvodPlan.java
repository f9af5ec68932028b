/*
 * Converts PaymentSvodPlan values to and from JSON objects with Gson, and adds an abstract base
 * whose constructor passes 37 plan properties straight to its superclass. The nested TypeAdapter's
 * read walks an object key by key, fills typed locals, skips unknown keys and JSON nulls, then
 * builds an AutoValue_PaymentSvodPlan from all 37 locals in one positional call. Its write emits
 * every property under the same key names in a fixed order. Both directions share delegate
 * adapters that are fetched from the Gson on first need, cached in volatile fields and reused
 * afterwards.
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

/**
 * Abstract layer that adds only a forwarding constructor and the nested JSON adapter. Instances
 * reach callers through the concrete AutoValue_PaymentSvodPlan that the adapter's read method
 * constructs.
 */
abstract class $AutoValue_PaymentSvodPlan extends $$AutoValue_PaymentSvodPlan {

  /**
   * Takes 25 String properties, 6 int, 4 boolean, one list of PaymentGroupsItem and one
   * PricePlanExtraInfo, in the order shown. The adapter's read method relies on this exact order
   * when it builds a plan positionally.
   */
  public $AutoValue_PaymentSvodPlan(
      final String svodPricePlanCode,
      final String renewPrice,
      final String productNameLocal,
      final boolean preGenRenewPending,
      final String updatedDate,
      final String productNameEng,
      final List<PaymentGroupsItem> paymentGroups,
      final String productDescEng,
      final String productTitleLocal,
      final int freeDuration,
      final String tvodDiscountRate,
      final int renewDuration,
      final String planEndDate,
      final String monthFee,
      final String channelId,
      final int initialDuration,
      final String productDescLocal,
      final int months,
      final String tvodDiscountAmount,
      final String initialPrice,
      final int giftTicket,
      final int sequence,
      final String createdDate,
      final String productNameMKT,
      final String productTitleEng,
      final String planStartDate,
      final String currencyCode,
      final String ticketId,
      final String territory,
      final PricePlanExtraInfo extraInfo,
      final String svodPricePlanId,
      boolean overlapped,
      final String tvodPricePlanCode,
      final String tvodPricePlanId,
      final String orderPrice,
      final boolean autorenewPromotion,
      final boolean autorenewPromotionZero) {
    // Arguments go to the superclass in the same order as the parameters. Most neighbours are
    // Strings, so swapping two of them, such as renewPrice and productNameLocal, would still
    // compile but silently store each value under the other property.
    super(
        svodPricePlanCode,
        renewPrice,
        productNameLocal,
        preGenRenewPending,
        updatedDate,
        productNameEng,
        paymentGroups,
        productDescEng,
        productTitleLocal,
        freeDuration,
        tvodDiscountRate,
        renewDuration,
        planEndDate,
        monthFee,
        channelId,
        initialDuration,
        productDescLocal,
        months,
        tvodDiscountAmount,
        initialPrice,
        giftTicket,
        sequence,
        createdDate,
        productNameMKT,
        productTitleEng,
        planStartDate,
        currencyCode,
        ticketId,
        territory,
        extraInfo,
        svodPricePlanId,
        overlapped,
        tvodPricePlanCode,
        tvodPricePlanId,
        orderPrice,
        autorenewPromotion,
        autorenewPromotionZero);
  }

  /**
   * Gson adapter for PaymentSvodPlan that maps each property to a JSON key of the same spelling.
   * One instance is bound to a single Gson, and its delegate adapters come from that Gson, so
   * adapters registered on it for String, Boolean, Integer, lists or PricePlanExtraInfo are the
   * ones used here.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PaymentSvodPlan> {
    /**
     * Source of every delegate adapter. The constructor only stores it, and adapters are looked up
     * lazily on first use, not eagerly.
     */
    private final Gson gson;
    /**
     * One String adapter shared by all 25 String properties in both read and write. It stays null
     * until the first non-null String value is handled, then keeps the adapter returned by
     * gson.getAdapter(String.class).
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Shared by all four boolean properties. Read results are unboxed into boolean locals, and
     * write boxes each value before delegating.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Filled through a parameterized TypeToken so Gson knows the element type and can pick its
     * adapter for each PaymentGroupsItem, instead of treating the list as raw.
     */
    private volatile TypeAdapter<List<PaymentGroupsItem>> listPaymentGroupsItemAdapter;
    /**
     * Boxed Integer adapter shared by the six int properties. It is used for its boxed form, and
     * results are unboxed into the int locals.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Delegate for the nested extraInfo object, fetched only when a non-null extraInfo is read or
     * written.
     */
    private volatile TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoAdapter;

    /**
     * Does no lookups, so building the adapter costs nothing until read or write first needs a
     * delegate.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override 
    public String toString() {
      // Fixed label that identifies this adapter when Gson or a debugger prints it.
      return "TypeAdapter(PaymentSvodPlan)";
    }

    @Override
    public PaymentSvodPlan read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object is consumed and turned into a null plan, so a
      // null field or array element of this type parses without error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Any other token, such as an array or a string, makes beginObject throw an
      // IllegalStateException, because only an object can follow.
      jsonReader.beginObject();
      // Each local starts at null, false or 0. A key missing from the JSON leaves its local at
      // that default, so the built plan carries null references and zero or false primitives for
      // absent properties.
      String svodPricePlanCode = null;
      String renewPrice = null;
      String productNameLocal = null;
      boolean preGenRenewPending = false;
      
      String updatedDate = null;
      String productNameEng = null;
      List<PaymentGroupsItem> paymentGroups = null;
      String productDescEng = null;
      String productTitleLocal = null;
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

      // Keys may arrive in any order. When a key repeats, each occurrence overwrites the local, so
      // the last value wins. For example, {"months":1,"months":3} gives months 3.
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, so the local keeps its default. This matters for
        // the primitive locals, where the delegate would return null for a JSON null and unboxing
        // it into int or boolean would throw NullPointerException. {"months":null} therefore
        // yields months 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive. A key such as "Months" falls through to default
        // and is discarded.
        switch (_name) {
          case "svodPricePlanCode": {
            // Reads the volatile field once into a local, fetches the adapter only if it is still
            // null, and writes it back. Two threads racing here may both call getAdapter, and
            // either result is stored. Every later pass finds the field set and skips the lookup.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            svodPricePlanCode = stringAdapter.read(jsonReader);
            // continue moves straight to the next key and skips the default branch.
            continue;
          }
          case "renewPrice": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            renewPrice = stringAdapter.read(jsonReader);
            continue;
          }
          case "productNameLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productNameLocal = stringAdapter.read(jsonReader);
            continue;
          }
          // Boolean properties use the same caching pattern. A boolean adapter fetched here is the
          // same field that write later uses, so whichever method runs first fills it.
          case "preGenRenewPending": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // Unboxing is reached only when the value is not a JSON null, which the check before
            // the switch guarantees. So the Boolean returned here is non-null in the usual case.
            preGenRenewPending = booleanAdapter.read(jsonReader);
            continue;
          }
          case "updatedDate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            updatedDate = stringAdapter.read(jsonReader);
            continue;
          }
          case "productNameEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productNameEng = stringAdapter.read(jsonReader);
            continue;
          }
          // The list adapter is created from List.class and PaymentGroupsItem.class. The cast from
          // TypeToken<?> is unchecked but matches the field's declared type.
          case "paymentGroups": {
            TypeAdapter<List<PaymentGroupsItem>> listPaymentGroupsItemAdapter = this.listPaymentGroupsItemAdapter;
            if (listPaymentGroupsItemAdapter == null) {
              this.listPaymentGroupsItemAdapter = listPaymentGroupsItemAdapter = gson.getAdapter((TypeToken<List<PaymentGroupsItem>>) TypeToken.getParameterized(List.class, PaymentGroupsItem.class));
            }
            // Holds whatever list Gson's collection adapter returns. An empty JSON array gives an
            // empty list, while a missing key or a null leaves paymentGroups null.
            paymentGroups = listPaymentGroupsItemAdapter.read(jsonReader);
            continue;
          }
          case "productDescEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productDescEng = stringAdapter.read(jsonReader);
            continue;
          }
          case "productTitleLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productTitleLocal = stringAdapter.read(jsonReader);
            continue;
          }
          // Example: {"freeDuration":7} stores 7. Without the key, freeDuration stays 0, the same
          // value as an explicit 0, so callers cannot tell the two cases apart.
          case "freeDuration": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            freeDuration = intAdapter.read(jsonReader);
            continue;
          }
          case "tvodDiscountRate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tvodDiscountRate = stringAdapter.read(jsonReader);
            continue;
          }
          // renewDuration, initialDuration, months, giftTicket and sequence follow the same
          // Integer-to-int path as freeDuration, each with the same 0 default.
          case "renewDuration": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            renewDuration = intAdapter.read(jsonReader);
            continue;
          }
          case "planEndDate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            planEndDate = stringAdapter.read(jsonReader);
            continue;
          }
          case "monthFee": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            monthFee = stringAdapter.read(jsonReader);
            continue;
          }
          case "channelId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            channelId = stringAdapter.read(jsonReader);
            continue;
          }
          case "initialDuration": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            initialDuration = intAdapter.read(jsonReader);
            continue;
          }
          case "productDescLocal": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productDescLocal = stringAdapter.read(jsonReader);
            continue;
          }
          case "months": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            months = intAdapter.read(jsonReader);
            continue;
          }
          case "tvodDiscountAmount": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tvodDiscountAmount = stringAdapter.read(jsonReader);
            continue;
          }
          case "initialPrice": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            initialPrice = stringAdapter.read(jsonReader);
            continue;
          }
          case "giftTicket": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            giftTicket = intAdapter.read(jsonReader);
            continue;
          }
          case "sequence": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            sequence = intAdapter.read(jsonReader);
            continue;
          }
          case "createdDate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            createdDate = stringAdapter.read(jsonReader);
            continue;
          }
          case "productNameMKT": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productNameMKT = stringAdapter.read(jsonReader);
            continue;
          }
          case "productTitleEng": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productTitleEng = stringAdapter.read(jsonReader);
            continue;
          }
          case "planStartDate": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            planStartDate = stringAdapter.read(jsonReader);
            continue;
          }
          case "currencyCode": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            currencyCode = stringAdapter.read(jsonReader);
            continue;
          }
          case "ticketId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            ticketId = stringAdapter.read(jsonReader);
            continue;
          }
          case "territory": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            territory = stringAdapter.read(jsonReader);
            continue;
          }
          // The nested object is parsed entirely by the PricePlanExtraInfo adapter, which consumes
          // its tokens so that this loop resumes at the next key of the outer object.
          case "extraInfo": {
            TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoAdapter = this.pricePlanExtraInfoAdapter;
            if (pricePlanExtraInfoAdapter == null) {
              this.pricePlanExtraInfoAdapter = pricePlanExtraInfoAdapter = gson.getAdapter(PricePlanExtraInfo.class);
            }
            extraInfo = pricePlanExtraInfoAdapter.read(jsonReader);
            continue;
          }
          case "svodPricePlanId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            svodPricePlanId = stringAdapter.read(jsonReader);
            continue;
          }
          // overlapped is one of the four boolean properties. It keeps false when absent or null,
          // the same as an explicit false.
          case "overlapped": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            overlapped = booleanAdapter.read(jsonReader);
            continue;
          }
          case "tvodPricePlanCode": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tvodPricePlanCode = stringAdapter.read(jsonReader);
            continue;
          }
          case "tvodPricePlanId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tvodPricePlanId = stringAdapter.read(jsonReader);
            continue;
          }
          case "orderPrice": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            orderPrice = stringAdapter.read(jsonReader);
            continue;
          }
          case "autorenewPromotion": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            autorenewPromotion = booleanAdapter.read(jsonReader);
            continue;
          }
          case "autorenewPromotionZero": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            autorenewPromotionZero = booleanAdapter.read(jsonReader);
            continue;
          }
          // skipValue consumes the whole unknown value, including nested objects or arrays. For
          // example, "extra":{"a":[1,2]} is passed over in one step, and the loop carries on with
          // the next key. No continue is needed because control leaves the switch here anyway.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace. If the object is not fully consumed, an exception is thrown
      // instead of returning a plan.
      jsonReader.endObject();
      // Arguments are positional and must follow the constructor's parameter order exactly. Adding
      // a property means adding a local, a case and an argument here in the matching position.
      return new AutoValue_PaymentSvodPlan(
          svodPricePlanCode,
          renewPrice,
          productNameLocal,
          preGenRenewPending,
          updatedDate,
          productNameEng,
          paymentGroups,
          productDescEng,
          productTitleLocal,
          freeDuration,
          tvodDiscountRate,
          renewDuration,
          planEndDate,
          monthFee,
          channelId,
          initialDuration,
          productDescLocal,
          months,
          tvodDiscountAmount,
          initialPrice,
          giftTicket,
          sequence,
          createdDate,
          productNameMKT,
          productTitleEng,
          planStartDate,
          currencyCode,
          ticketId,
          territory,
          extraInfo,
          svodPricePlanId,
          overlapped,
          tvodPricePlanCode,
          tvodPricePlanId,
          orderPrice,
          autorenewPromotion,
          autorenewPromotionZero);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final PaymentSvodPlan object) throws IOException {
      // A null plan is written as a bare JSON null, mirroring how read returns null for a null
      // token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every one of the 37 keys is written, always in the same order as the constructor
      // parameters. Read does not depend on this order.
      jsonWriter.beginObject();
      jsonWriter.name("svodPricePlanCode");
      String svodPricePlanCode = object.svodPricePlanCode();
      // For a null reference only nullValue is written. Whether the key then appears as
      // "svodPricePlanCode":null or is dropped depends on the JsonWriter's serializeNulls setting.
      // Either form reads back as null.
      if (svodPricePlanCode == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, svodPricePlanCode);
      }
      jsonWriter.name("renewPrice");
      String renewPrice = object.renewPrice();
      if (renewPrice == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, renewPrice);
      }
      jsonWriter.name("productNameLocal");
      String productNameLocal = object.productNameLocal();
      if (productNameLocal == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, productNameLocal);
      }
      jsonWriter.name("preGenRenewPending");
      // Primitive properties are never null, so no null branch is needed. The value is boxed and
      // always written. For example, false becomes "preGenRenewPending":false.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.preGenRenewPending());
      jsonWriter.name("updatedDate");
      String updatedDate = object.updatedDate();
      if (updatedDate == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, updatedDate);
      }
      jsonWriter.name("productNameEng");
      String productNameEng = object.productNameEng();
      if (productNameEng == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, productNameEng);
      }
      // A null list is written as null, and an empty list as []. Read maps these back to null and
      // to an empty list respectively.
      jsonWriter.name("paymentGroups");
      List<PaymentGroupsItem> paymentGroups = object.paymentGroups();
      if (paymentGroups == null) {
        jsonWriter.nullValue();
      } else {
        // Reuses the same cached list adapter field as read, so the parameterized lookup happens
        // at most once per adapter instance unless a race repeats it.
        TypeAdapter<List<PaymentGroupsItem>> listPaymentGroupsItemAdapter = this.listPaymentGroupsItemAdapter;
        if (listPaymentGroupsItemAdapter == null) {
          this.listPaymentGroupsItemAdapter = listPaymentGroupsItemAdapter = gson.getAdapter((TypeToken<List<PaymentGroupsItem>>) TypeToken.getParameterized(List.class, PaymentGroupsItem.class));
        }
        listPaymentGroupsItemAdapter.write(jsonWriter, paymentGroups);
      }
      jsonWriter.name("productDescEng");
      String productDescEng = object.productDescEng();
      if (productDescEng == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, productDescEng);
      }
      jsonWriter.name("productTitleLocal");
      String productTitleLocal = object.productTitleLocal();
      if (productTitleLocal == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, productTitleLocal);
      }
      jsonWriter.name("freeDuration");
      // Zero values are written out, so {"freeDuration":0} appears even for a plan that was read
      // from JSON lacking the key.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.freeDuration());
      jsonWriter.name("tvodDiscountRate");
      String tvodDiscountRate = object.tvodDiscountRate();
      if (tvodDiscountRate == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, tvodDiscountRate);
      }
      jsonWriter.name("renewDuration");
      // Uses a separate local name because intAdapter is already declared in this method's scope.
      // It re-reads the shared field, which the freeDuration step has already filled, so no new
      // lookup happens here.
      TypeAdapter<Integer> intAdapter1 = this.intAdapter;
      if (intAdapter1 == null) {
        this.intAdapter = intAdapter1 = gson.getAdapter(Integer.class);
      }
      intAdapter1.write(jsonWriter, object.renewDuration());
      jsonWriter.name("planEndDate");
      String planEndDate = object.planEndDate();
      if (planEndDate == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, planEndDate);
      }
      jsonWriter.name("monthFee");
      String monthFee = object.monthFee();
      if (monthFee == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, monthFee);
      }
      jsonWriter.name("channelId");
      String channelId = object.channelId();
      if (channelId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, channelId);
      }
      jsonWriter.name("initialDuration");
      // Same re-read of the shared Integer adapter for initialDuration. The numbered locals up to
      // intAdapter5 exist only to avoid clashing names within one method body.
      TypeAdapter<Integer> intAdapter2 = this.intAdapter;
      if (intAdapter2 == null) {
        this.intAdapter = intAdapter2 = gson.getAdapter(Integer.class);
      }
      intAdapter2.write(jsonWriter, object.initialDuration());
      jsonWriter.name("productDescLocal");
      String productDescLocal = object.productDescLocal();
      if (productDescLocal == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, productDescLocal);
      }
      jsonWriter.name("months");
      TypeAdapter<Integer> intAdapter3 = this.intAdapter;
      if (intAdapter3 == null) {
        this.intAdapter = intAdapter3 = gson.getAdapter(Integer.class);
      }
      intAdapter3.write(jsonWriter, object.months());
      jsonWriter.name("tvodDiscountAmount");
      String tvodDiscountAmount = object.tvodDiscountAmount();
      if (tvodDiscountAmount == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, tvodDiscountAmount);
      }
      jsonWriter.name("initialPrice");
      String initialPrice = object.initialPrice();
      if (initialPrice == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, initialPrice);
      }
      jsonWriter.name("giftTicket");
      TypeAdapter<Integer> intAdapter4 = this.intAdapter;
      if (intAdapter4 == null) {
        this.intAdapter = intAdapter4 = gson.getAdapter(Integer.class);
      }
      intAdapter4.write(jsonWriter, object.giftTicket());
      jsonWriter.name("sequence");
      // sequence is the last int property. Its value is written exactly as stored, including
      // negative numbers, with no range check here.
      TypeAdapter<Integer> intAdapter5 = this.intAdapter;
      if (intAdapter5 == null) {
        this.intAdapter = intAdapter5 = gson.getAdapter(Integer.class);
      }
      intAdapter5.write(jsonWriter, object.sequence());
      jsonWriter.name("createdDate");
      String createdDate = object.createdDate();
      if (createdDate == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, createdDate);
      }
      jsonWriter.name("productNameMKT");
      String productNameMKT = object.productNameMKT();
      if (productNameMKT == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, productNameMKT);
      }
      jsonWriter.name("productTitleEng");
      String productTitleEng = object.productTitleEng();
      if (productTitleEng == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, productTitleEng);
      }
      jsonWriter.name("planStartDate");
      String planStartDate = object.planStartDate();
      if (planStartDate == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, planStartDate);
      }
      jsonWriter.name("currencyCode");
      String currencyCode = object.currencyCode();
      if (currencyCode == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, currencyCode);
      }
      jsonWriter.name("ticketId");
      String ticketId = object.ticketId();
      if (ticketId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, ticketId);
      }
      jsonWriter.name("territory");
      String territory = object.territory();
      if (territory == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, territory);
      }
      // A non-null extraInfo is written as a nested object by the PricePlanExtraInfo adapter that
      // the Gson provides.
      jsonWriter.name("extraInfo");
      PricePlanExtraInfo extraInfo = object.extraInfo();
      if (extraInfo == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoAdapter = this.pricePlanExtraInfoAdapter;
        if (pricePlanExtraInfoAdapter == null) {
          this.pricePlanExtraInfoAdapter = pricePlanExtraInfoAdapter = gson.getAdapter(PricePlanExtraInfo.class);
        }
        pricePlanExtraInfoAdapter.write(jsonWriter, extraInfo);
      }
      jsonWriter.name("svodPricePlanId");
      String svodPricePlanId = object.svodPricePlanId();
      if (svodPricePlanId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, svodPricePlanId);
      }
      jsonWriter.name("overlapped");
      // Same cached Boolean adapter as preGenRenewPending, under a new local name. The value
      // written is the stored boolean, so false and true both appear.
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter1.write(jsonWriter, object.overlapped());
      jsonWriter.name("tvodPricePlanCode");
      String tvodPricePlanCode = object.tvodPricePlanCode();
      if (tvodPricePlanCode == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, tvodPricePlanCode);
      }
      jsonWriter.name("tvodPricePlanId");
      String tvodPricePlanId = object.tvodPricePlanId();
      if (tvodPricePlanId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, tvodPricePlanId);
      }
      jsonWriter.name("orderPrice");
      String orderPrice = object.orderPrice();
      if (orderPrice == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, orderPrice);
      }
      jsonWriter.name("autorenewPromotion");
      // autorenewPromotion and autorenewPromotionZero are written as two independent booleans.
      // Nothing here relates or checks them against each other.
      TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
      if (booleanAdapter2 == null) {
        this.booleanAdapter = booleanAdapter2 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter2.write(jsonWriter, object.autorenewPromotion());
      jsonWriter.name("autorenewPromotionZero");
      TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
      if (booleanAdapter3 == null) {
        this.booleanAdapter = booleanAdapter3 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter3.write(jsonWriter, object.autorenewPromotionZero());
      // Closes the object. Writing a plan and reading the output back reproduces every property
      // value, because the key spellings match in both directions and written nulls map back to
      // the same null and zero defaults.
      jsonWriter.endObject();
    }
  }

}
