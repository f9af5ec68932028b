/*
 * Converts SvodPricePlansItem values to and from JSON with Gson's streaming API, and supplies the
 * constructor that hands every property to the superclass. write emits one JSON object with 34
 * keys in a fixed order. read accepts those keys in any order, skips unknown keys and JSON nulls,
 * and builds an AutoValue_SvodPricePlansItem from whatever it collected. Both directions share
 * five lazily cached delegate adapters (String, Boolean, Integer, the payment-group list and
 * PricePlanExtraInfo), which are fetched from the Gson instance given at construction. Scalar
 * values go through Gson's own adapters, while the nested list and extra-info object go through
 * whatever adapters that Gson instance has registered for them.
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
 * Sits between $$AutoValue_SvodPricePlansItem and AutoValue_SvodPricePlansItem in the class chain.
 * It adds no state and only forwards the constructor arguments. Its nested GsonTypeAdapter is the
 * part that carries logic, and read ends by instantiating the concrete
 * AutoValue_SvodPricePlansItem subclass.
 */
abstract class $AutoValue_SvodPricePlansItem extends $$AutoValue_SvodPricePlansItem {
    /**
     * Takes 34 values: 22 Strings, 6 ints, 4 booleans, one List<PaymentGroupsItem> and one
     * PricePlanExtraInfo. The ints and booleans are primitives, so they can never be null. Any
     * reference argument may be null here, and whether null is accepted is decided by the
     * superclass.
     */
    public $AutoValue_SvodPricePlansItem(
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
            boolean autorenewPromotion,
            boolean autorenewPromotionZero) {
        // Arguments are forwarded purely by position and in declaration order. Many neighbours
        // share the type String, so swapping two of them, such as renewPrice and initialPrice,
        // would still compile but would silently mix up the values. Any change to the order must
        // be made identically here, in the superclass and in the constructor call at the end of
        // read.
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
                autorenewPromotion,
                autorenewPromotionZero);
    }

    /**
     * A Gson TypeAdapter that handles one SvodPricePlansItem per call of write or read. It keeps
     * no per-object state between calls, only the Gson reference and the cached delegate adapters.
     * Those caches are written at most once per call to a non-null value, so one adapter instance
     * can be reused for many objects.
     */
    public static final  class GsonTypeAdapter extends TypeAdapter<SvodPricePlansItem> {
        /**
         * Supplies every delegate adapter through getAdapter. Nested values such as the payment
         * groups and extraInfo are therefore encoded by whatever this Gson instance is configured
         * with, not by code in this class.
         */
        private final  Gson gson;
        // Adapters are looked up lazily on first use and cached.
        private volatile  TypeAdapter<String> stringAdapter;
        /**
         * One cached Boolean adapter is shared by all four boolean properties (preGenRenewPending,
         * overlapped, autorenewPromotion, autorenewPromotionZero). Whichever of them is handled
         * first fills the cache for the others.
         */
        private volatile  TypeAdapter<Boolean> booleanAdapter;
        /**
         * Needs a parameterized type token because List.class alone erases the element type.
         * Without it, Gson would not know to decode each list entry as a PaymentGroupsItem.
         */
        private volatile  TypeAdapter<List<PaymentGroupsItem>> listPaymentGroupsItemAdapter;
        /**
         * Shared by the six int properties. Values pass through it boxed as Integer on write and
         * come back as Integer on read, which is then unboxed.
         */
        private volatile  TypeAdapter<Integer> intAdapter;
        /**
         * Handles the single nested extraInfo object. Its JSON shape is whatever the
         * PricePlanExtraInfo adapter registered in Gson produces or expects.
         */
        private volatile  TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoAdapter;

        /**
         * Does no lookups up front. Every delegate field stays null until write or read first
         * needs it, so building this adapter does not depend on the other adapters already being
         * registered in Gson.
         */
        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, SvodPricePlansItem object) throws IOException {
            // A null item becomes a bare JSON null rather than an empty object. read maps that
            // null token back to a null result, so nulls round-trip.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Object brackets must balance. Every name call below is followed by exactly one
            // value, so the endObject at the bottom closes a well-formed object.
            jsonWriter.beginObject();
            jsonWriter.name("svodPricePlanCode");
            // The null check comes before the adapter lookup, so a null value never reaches the
            // String adapter. The name has already been written at this point. Whether the writer
            // keeps that name paired with null or drops both depends on its serializeNulls
            // setting.
            if (object.svodPricePlanCode() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile field once into a local so the null check and the later write
                // use the same reference. Reading the field twice could see a different value if
                // another thread stored one in between. If two threads race, the worst outcome is
                // that each looks the adapter up itself and each stores a usable one.
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    // Gson resolves String to its built-in adapter, which writes the value as a
                    // quoted JSON string.
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.svodPricePlanCode());
            }
            // Price-like properties such as this one are held as Strings. They are therefore
            // emitted as quoted JSON strings, such as "renewPrice":"9.90", not as JSON numbers,
            // and are written exactly as stored without any numeric formatting.
            jsonWriter.name("renewPrice");
            if (object.renewPrice() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.renewPrice());
            }
            jsonWriter.name("productNameLocal");
            if (object.productNameLocal() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.productNameLocal());
            }
            jsonWriter.name("preGenRenewPending");
            // No null check is needed here because preGenRenewPending returns a primitive boolean.
            // It is boxed to Boolean when passed to the adapter and is therefore never written as
            // JSON null.
            TypeAdapter<Boolean> local_booleanAdapter = this.booleanAdapter;
            if(local_booleanAdapter == null) {
                local_booleanAdapter = gson.getAdapter(Boolean.class);
                this.booleanAdapter = local_booleanAdapter;
            }
            local_booleanAdapter.write(jsonWriter, object.preGenRenewPending());
            // Date properties are passed through as plain strings, so no date parsing or
            // formatting happens anywhere in this adapter. Whatever text was read is written back
            // unchanged.
            jsonWriter.name("updatedDate");
            if (object.updatedDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.updatedDate());
            }
            jsonWriter.name("productNameEng");
            if (object.productNameEng() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.productNameEng());
            }
            // A null list becomes JSON null, and an empty list goes to the list adapter. Those two
            // cases stay distinct in the output, for example null versus [].
            jsonWriter.name("paymentGroups");
            if (object.paymentGroups() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<PaymentGroupsItem>> local_listPaymentGroupsItemAdapter = this.listPaymentGroupsItemAdapter;
                if(local_listPaymentGroupsItemAdapter == null) {
                    // The cast is unchecked because getParameterized returns a wildcard TypeToken.
                    // It holds because the token is built from exactly List and PaymentGroupsItem.
                    local_listPaymentGroupsItemAdapter = gson.getAdapter((TypeToken<List<PaymentGroupsItem>>) TypeToken.getParameterized(List.class, PaymentGroupsItem.class));
                    this.listPaymentGroupsItemAdapter = local_listPaymentGroupsItemAdapter;
                }
                // Each element is encoded by the adapter Gson resolves for PaymentGroupsItem, and
                // list order is preserved.
                local_listPaymentGroupsItemAdapter.write(jsonWriter, object.paymentGroups());
            }
            jsonWriter.name("productDescEng");
            if (object.productDescEng() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.productDescEng());
            }
            jsonWriter.name("productTitleLocal");
            if (object.productTitleLocal() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.productTitleLocal());
            }
            jsonWriter.name("freeDuration");
            // Same lazy lookup as for the Strings, but with no null branch because freeDuration is
            // a primitive int. A value of 0 is written as 0, not omitted.
            TypeAdapter<Integer> local_intAdapter = this.intAdapter;
            if(local_intAdapter == null) {
                local_intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = local_intAdapter;
            }
            local_intAdapter.write(jsonWriter, object.freeDuration());
            jsonWriter.name("tvodDiscountRate");
            if (object.tvodDiscountRate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.tvodDiscountRate());
            }
            jsonWriter.name("renewDuration");
            // Each primitive lookup in this method gets its own numbered local name because all of
            // them sit in the same method scope. The String lookups can reuse one name only
            // because each lives inside its own else block.
            TypeAdapter<Integer> local_intAdapter1 = this.intAdapter;
            if(local_intAdapter1 == null) {
                local_intAdapter1 = gson.getAdapter(Integer.class);
                this.intAdapter = local_intAdapter1;
            }
            // The six int properties are written wherever they fall in the key order. Keeping this
            // order matters only to consumers that compare the output text, since read accepts any
            // key order.
            local_intAdapter1.write(jsonWriter, object.renewDuration());
            jsonWriter.name("planEndDate");
            if (object.planEndDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.planEndDate());
            }
            jsonWriter.name("monthFee");
            if (object.monthFee() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.monthFee());
            }
            jsonWriter.name("channelId");
            if (object.channelId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.channelId());
            }
            jsonWriter.name("initialDuration");
            TypeAdapter<Integer> local_intAdapter2 = this.intAdapter;
            if(local_intAdapter2 == null) {
                local_intAdapter2 = gson.getAdapter(Integer.class);
                this.intAdapter = local_intAdapter2;
            }
            local_intAdapter2.write(jsonWriter, object.initialDuration());
            jsonWriter.name("productDescLocal");
            if (object.productDescLocal() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.productDescLocal());
            }
            jsonWriter.name("months");
            TypeAdapter<Integer> local_intAdapter3 = this.intAdapter;
            if(local_intAdapter3 == null) {
                local_intAdapter3 = gson.getAdapter(Integer.class);
                this.intAdapter = local_intAdapter3;
            }
            // months is written as a JSON integer. read turns it back into an int through the same
            // shared Integer adapter.
            local_intAdapter3.write(jsonWriter, object.months());
            jsonWriter.name("tvodDiscountAmount");
            if (object.tvodDiscountAmount() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.tvodDiscountAmount());
            }
            jsonWriter.name("initialPrice");
            if (object.initialPrice() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.initialPrice());
            }
            jsonWriter.name("giftTicket");
            TypeAdapter<Integer> local_intAdapter4 = this.intAdapter;
            if(local_intAdapter4 == null) {
                local_intAdapter4 = gson.getAdapter(Integer.class);
                this.intAdapter = local_intAdapter4;
            }
            // giftTicket and sequence are ints too, so each is always present in the output, even
            // when it holds the default 0.
            local_intAdapter4.write(jsonWriter, object.giftTicket());
            jsonWriter.name("sequence");
            TypeAdapter<Integer> local_intAdapter5 = this.intAdapter;
            if(local_intAdapter5 == null) {
                local_intAdapter5 = gson.getAdapter(Integer.class);
                this.intAdapter = local_intAdapter5;
            }
            local_intAdapter5.write(jsonWriter, object.sequence());
            jsonWriter.name("createdDate");
            if (object.createdDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.createdDate());
            }
            jsonWriter.name("productNameMKT");
            if (object.productNameMKT() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.productNameMKT());
            }
            jsonWriter.name("productTitleEng");
            if (object.productTitleEng() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.productTitleEng());
            }
            jsonWriter.name("planStartDate");
            if (object.planStartDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.planStartDate());
            }
            jsonWriter.name("currencyCode");
            if (object.currencyCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.currencyCode());
            }
            jsonWriter.name("ticketId");
            if (object.ticketId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.ticketId());
            }
            jsonWriter.name("territory");
            if (object.territory() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.territory());
            }
            jsonWriter.name("extraInfo");
            // extraInfo is the only nested object property. A null value is written as JSON null,
            // and otherwise the whole object is delegated.
            if (object.extraInfo() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<PricePlanExtraInfo> local_pricePlanExtraInfoAdapter = this.pricePlanExtraInfoAdapter;
                if(local_pricePlanExtraInfoAdapter == null) {
                    // Unlike the String and Integer lookups, this one can resolve to a custom or
                    // reflective adapter, depending on how the Gson instance was built.
                    local_pricePlanExtraInfoAdapter = gson.getAdapter(PricePlanExtraInfo.class);
                    this.pricePlanExtraInfoAdapter = local_pricePlanExtraInfoAdapter;
                }
                local_pricePlanExtraInfoAdapter.write(jsonWriter, object.extraInfo());
            }
            jsonWriter.name("svodPricePlanId");
            if (object.svodPricePlanId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                if(local_stringAdapter == null) {
                    local_stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = local_stringAdapter;
                }
                local_stringAdapter.write(jsonWriter, object.svodPricePlanId());
            }
            jsonWriter.name("overlapped");
            // overlapped reuses the same shared Boolean cache that the first boolean property may
            // already have filled. The local variable still guards against the cache being null on
            // this path.
            TypeAdapter<Boolean> local_booleanAdapter1 = this.booleanAdapter;
            if(local_booleanAdapter1 == null) {
                local_booleanAdapter1 = gson.getAdapter(Boolean.class);
                this.booleanAdapter = local_booleanAdapter1;
            }
            local_booleanAdapter1.write(jsonWriter, object.overlapped());
            jsonWriter.name("autorenewPromotion");
            TypeAdapter<Boolean> local_booleanAdapter2 = this.booleanAdapter;
            if(local_booleanAdapter2 == null) {
                local_booleanAdapter2 = gson.getAdapter(Boolean.class);
                this.booleanAdapter = local_booleanAdapter2;
            }
            local_booleanAdapter2.write(jsonWriter, object.autorenewPromotion());
            // autorenewPromotionZero is the last key written. Anything added after it must also be
            // accepted by read's switch, or read will skip it.
            jsonWriter.name("autorenewPromotionZero");
            TypeAdapter<Boolean> local_booleanAdapter3 = this.booleanAdapter;
            if(local_booleanAdapter3 == null) {
                local_booleanAdapter3 = gson.getAdapter(Boolean.class);
                this.booleanAdapter = local_booleanAdapter3;
            }
            local_booleanAdapter3.write(jsonWriter, object.autorenewPromotionZero());
            // Closes the object that was opened above. Every path through this method writes all
            // 34 names before reaching this point, so the output always has the same set of keys.
            jsonWriter.endObject();
        }

        @Override
        public  String toString() {
            // Identifies the adapter in logs and debug output as TypeAdapter(SvodPricePlansItem).
            // It does not describe any item's contents.
            return "TypeAdapter(" + "SvodPricePlansItem" + ")";
        }

        @Override
        public  SvodPricePlansItem read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null consumes the token and returns null instead of an item. This
            // matches what write emits for a null item.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Throws if the next token is not the start of an object, so a JSON array or string in
            // this position fails here instead of producing a partial item.
            jsonReader.beginObject();
            // These locals collect values as keys arrive, and all of them are passed to the
            // constructor at the end. They start at the defaults that stand in for any key that is
            // absent.
            String svodPricePlanCode = null;
            String renewPrice = null;
            String productNameLocal = null;
            // Starts as false, so a JSON object without preGenRenewPending, or with it set to
            // null, yields false rather than an error.
            boolean preGenRenewPending = false;
            String updatedDate = null;
            String productNameEng = null;
            List<PaymentGroupsItem> paymentGroups = null;
            String productDescEng = null;
            String productTitleLocal = null;
            // Starts as 0. An object with no freeDuration key is therefore indistinguishable from
            // one with "freeDuration":0.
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
            boolean autorenewPromotion = false;
            boolean autorenewPromotionZero = false;
            // Loops until the reader reports no more members in the current object. Each pass
            // consumes exactly one name and one value, whether that value is read, nulled or
            // skipped.
            while (jsonReader.hasNext()) {
                // nextName is called before the null check so that the reader has moved to the
                // value. peek then sees that member's value token.
                String jsonName = jsonReader.nextName();
                // Every JSON null is consumed here, before the switch runs. As a result the
                // adapters below never read null, and the Boolean and Integer results never go
                // through the primitive unboxing that would fail on null. For example,
                // {"months":null} leaves months at 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Dispatch is an exact, case-sensitive match on the key name. A key spelled
                // "Months" would fall through to default and be skipped.
                switch (jsonName) {
                    case "svodPricePlanCode": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        // Gson's String adapter also accepts a JSON number or boolean here and
                        // returns its text. For instance, a bare 12 for svodPricePlanCode becomes
                        // "12".
                        svodPricePlanCode = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "renewPrice": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        renewPrice = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "productNameLocal": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        productNameLocal = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "preGenRenewPending": {
                        TypeAdapter<Boolean> local_booleanAdapter = this.booleanAdapter;
                        if(local_booleanAdapter == null) {
                            local_booleanAdapter = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = local_booleanAdapter;
                        }
                        // The Boolean result is unboxed into the primitive local. This cannot hit
                        // null because JSON nulls were consumed before the switch.
                        preGenRenewPending = local_booleanAdapter.read(jsonReader);
                        break;
                    }
                    case "updatedDate": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        updatedDate = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "productNameEng": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        productNameEng = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "paymentGroups": {
                        TypeAdapter<List<PaymentGroupsItem>> local_listPaymentGroupsItemAdapter = this.listPaymentGroupsItemAdapter;
                        if(local_listPaymentGroupsItemAdapter == null) {
                            local_listPaymentGroupsItemAdapter = gson.getAdapter((TypeToken<List<PaymentGroupsItem>>) TypeToken.getParameterized(List.class, PaymentGroupsItem.class));
                            this.listPaymentGroupsItemAdapter = local_listPaymentGroupsItemAdapter;
                        }
                        // The list is built by the adapter Gson resolves. A JSON [] yields an
                        // empty list, which stays distinct from the null left when the key is
                        // missing.
                        paymentGroups = local_listPaymentGroupsItemAdapter.read(jsonReader);
                        break;
                    }
                    case "productDescEng": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        productDescEng = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "productTitleLocal": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        productTitleLocal = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "freeDuration": {
                        TypeAdapter<Integer> local_intAdapter = this.intAdapter;
                        if(local_intAdapter == null) {
                            local_intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = local_intAdapter;
                        }
                        // The Integer result is unboxed into the int. A value the Integer adapter
                        // cannot read as an integer, such as 1.5, makes read throw instead of
                        // truncating it.
                        freeDuration = local_intAdapter.read(jsonReader);
                        break;
                    }
                    case "tvodDiscountRate": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        tvodDiscountRate = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "renewDuration": {
                        TypeAdapter<Integer> local_intAdapter = this.intAdapter;
                        if(local_intAdapter == null) {
                            local_intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = local_intAdapter;
                        }
                        renewDuration = local_intAdapter.read(jsonReader);
                        break;
                    }
                    case "planEndDate": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        // planEndDate is kept as raw text, so any string is accepted. This adapter
                        // does not check the value's format or compare it with planStartDate.
                        planEndDate = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "monthFee": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        monthFee = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "channelId": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        channelId = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "initialDuration": {
                        TypeAdapter<Integer> local_intAdapter = this.intAdapter;
                        if(local_intAdapter == null) {
                            local_intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = local_intAdapter;
                        }
                        initialDuration = local_intAdapter.read(jsonReader);
                        break;
                    }
                    case "productDescLocal": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        productDescLocal = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "months": {
                        TypeAdapter<Integer> local_intAdapter = this.intAdapter;
                        if(local_intAdapter == null) {
                            local_intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = local_intAdapter;
                        }
                        // months has no range check here. A negative or very large integer that
                        // fits an int is stored as is.
                        months = local_intAdapter.read(jsonReader);
                        break;
                    }
                    case "tvodDiscountAmount": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        tvodDiscountAmount = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "initialPrice": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        initialPrice = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "giftTicket": {
                        TypeAdapter<Integer> local_intAdapter = this.intAdapter;
                        if(local_intAdapter == null) {
                            local_intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = local_intAdapter;
                        }
                        giftTicket = local_intAdapter.read(jsonReader);
                        break;
                    }
                    case "sequence": {
                        TypeAdapter<Integer> local_intAdapter = this.intAdapter;
                        if(local_intAdapter == null) {
                            local_intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = local_intAdapter;
                        }
                        sequence = local_intAdapter.read(jsonReader);
                        break;
                    }
                    case "createdDate": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        createdDate = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "productNameMKT": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        productNameMKT = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "productTitleEng": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        productTitleEng = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "planStartDate": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        planStartDate = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "currencyCode": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        currencyCode = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "ticketId": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        ticketId = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "territory": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        territory = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "extraInfo": {
                        TypeAdapter<PricePlanExtraInfo> local_pricePlanExtraInfoAdapter = this.pricePlanExtraInfoAdapter;
                        if(local_pricePlanExtraInfoAdapter == null) {
                            local_pricePlanExtraInfoAdapter = gson.getAdapter(PricePlanExtraInfo.class);
                            this.pricePlanExtraInfoAdapter = local_pricePlanExtraInfoAdapter;
                        }
                        // Decoding of the nested object is fully delegated to the
                        // PricePlanExtraInfo adapter. A failure inside it propagates out of this
                        // read call.
                        extraInfo = local_pricePlanExtraInfoAdapter.read(jsonReader);
                        break;
                    }
                    case "svodPricePlanId": {
                        TypeAdapter<String> local_stringAdapter = this.stringAdapter;
                        if(local_stringAdapter == null) {
                            local_stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = local_stringAdapter;
                        }
                        svodPricePlanId = local_stringAdapter.read(jsonReader);
                        break;
                    }
                    case "overlapped": {
                        TypeAdapter<Boolean> local_booleanAdapter = this.booleanAdapter;
                        if(local_booleanAdapter == null) {
                            local_booleanAdapter = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = local_booleanAdapter;
                        }
                        overlapped = local_booleanAdapter.read(jsonReader);
                        break;
                    }
                    case "autorenewPromotion": {
                        TypeAdapter<Boolean> local_booleanAdapter = this.booleanAdapter;
                        if(local_booleanAdapter == null) {
                            local_booleanAdapter = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = local_booleanAdapter;
                        }
                        autorenewPromotion = local_booleanAdapter.read(jsonReader);
                        break;
                    }
                    case "autorenewPromotionZero": {
                        TypeAdapter<Boolean> local_booleanAdapter = this.booleanAdapter;
                        if(local_booleanAdapter == null) {
                            local_booleanAdapter = gson.getAdapter(Boolean.class);
                            this.booleanAdapter = local_booleanAdapter;
                        }
                        // As with the other booleans, a missing key leaves autorenewPromotionZero
                        // false. The result does not show whether the key was present.
                        autorenewPromotionZero = local_booleanAdapter.read(jsonReader);
                        break;
                    }
                    // Unrecognised keys are skipped along with their whole value, including nested
                    // objects or arrays. This lets newer JSON with extra keys still be read, for
                    // example {"foo":[1,2]} is ignored.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // Consumes the closing brace so that the reader is positioned after this object. An
            // enclosing array or object can then continue parsing.
            jsonReader.endObject();
            // Every item produced by read is this concrete class. Arguments are positional and
            // must follow the same 34-value order as the constructor above, or values will land in
            // the wrong properties without any compile error.
            return new AutoValue_SvodPricePlansItem(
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
                    autorenewPromotion,
                    autorenewPromotionZero);
        }

    }

}
