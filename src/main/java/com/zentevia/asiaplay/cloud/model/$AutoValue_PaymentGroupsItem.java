/*
 * Maps PaymentGroupsItem values to and from JSON objects through Gson. The abstract class only
 * forwards its eight constructor arguments to its superclass, and the nested GsonTypeAdapter does
 * the conversion. read walks the keys of one JSON object into local variables and builds an
 * AutoValue_PaymentGroupsItem from them at the end. write emits the same eight keys from the
 * accessors. Both methods share delegate adapters that are fetched from the held Gson on first use
 * and cached in volatile fields, so one String adapter serves all five text fields.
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

abstract class $AutoValue_PaymentGroupsItem extends $$AutoValue_PaymentGroupsItem {

    /**
     * Forwards the eight values unchanged and in the same order to the superclass. Five of them
     * are Strings, so reordering parameters here or at a call site still compiles but silently
     * swaps fields, for example createdDate with updatedDate.
     */
    public $AutoValue_PaymentGroupsItem(final int sequence, final String createdDate, final String groupNameLocal, final String groupNameEng, final String updatedDate, final List<PaymentMethodGroupsItem> paymentMethodGroups, final String groupCode, final PricePlanExtraInfo extraInfo) {
        super(sequence, createdDate, groupNameLocal, groupNameEng, updatedDate, paymentMethodGroups, groupCode, extraInfo);
    }

    /**
     * Converts one PaymentGroupsItem to or from one JSON object. Its delegates come from the Gson
     * passed in, so any adapters registered on that Gson for String, PricePlanExtraInfo or
     * PaymentMethodGroupsItem also shape the nested values.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PaymentGroupsItem> {

        private final Gson gson;
        /**
         * Each cache starts null and is filled on first use by either read or write. The fields
         * are volatile so a delegate stored by one thread is visible to others. Two threads racing
         * on an empty cache both call gson.getAdapter and one store overwrites the other, and both
         * results serve the same type.
         */
        private volatile TypeAdapter<Integer> int__adapter;
        private volatile TypeAdapter<String> string_adapter;
        /**
         * Caches the adapter for the whole list, which in turn applies Gson's adapter for
         * PaymentMethodGroupsItem to each element.
         */
        private volatile TypeAdapter<List<PaymentMethodGroupsItem>> list__paymentMethodGroupsItem_adapter;
        private volatile TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfo_adapter;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @Override
        public String toString() {
            return "TypeAdapter(PaymentGroupsItem)";
        }

        /**
         * A top-level JsonToken.NULL token yields null rather than an object. A key that is absent keeps
         * the default set below.
         */
        @Override
        public PaymentGroupsItem read(final JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These are the values for keys that are absent or null in the input: 0 for sequence
            // and null for every reference field, so {} becomes an item with sequence 0 and all
            // other values null.
            int sequence = 0;
            String createdDate = null;
            String groupNameLocal = null;
            String groupNameEng = null;
            String updatedDate = null;
            List<PaymentMethodGroupsItem> paymentMethodGroups = null;
            String groupCode = null;
            PricePlanExtraInfo extraInfo = null;
            // Keys are handled in whatever order they arrive. A repeated key overwrites the
            // earlier value, so {"sequence":3,"sequence":5} yields 5.
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // A JSON null is consumed here and the key is dropped before the switch, so no
                // delegate ever sees it. Without this step the Integer adapter would return null
                // for sequence, and unboxing that into the int would throw a NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (jsonName) {
                    case "sequence": {
                        // The volatile field is copied into a local and fetched only if still
                        // null, and then the local is used, so each case reads the field once.
                        TypeAdapter<Integer> int__adapter = this.int__adapter;
                        if (int__adapter == null) {
                            this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
                        }
                        // The Integer result is unboxed into the int. A value the adapter cannot
                        // turn into a number makes it throw, which aborts the whole read.
                        sequence = int__adapter.read(jsonReader);
                        break;
                    }
                    case "createdDate": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = gson.getAdapter(String.class);
                        }
                        createdDate = string_adapter.read(jsonReader);
                        break;
                    }
                    case "groupNameLocal": {
                        TypeAdapter<String> string_adapter2 = this.string_adapter;
                        if (string_adapter2 == null) {
                            this.string_adapter = string_adapter2 = gson.getAdapter(String.class);
                        }
                        groupNameLocal = string_adapter2.read(jsonReader);
                        break;
                    }
                    case "groupNameEng": {
                        TypeAdapter<String> string_adapter3 = this.string_adapter;
                        if (string_adapter3 == null) {
                            this.string_adapter = string_adapter3 = gson.getAdapter(String.class);
                        }
                        groupNameEng = string_adapter3.read(jsonReader);
                        break;
                    }
                    case "updatedDate": {
                        TypeAdapter<String> string_adapter4 = this.string_adapter;
                        if (string_adapter4 == null) {
                            this.string_adapter = string_adapter4 = gson.getAdapter(String.class);
                        }
                        updatedDate = string_adapter4.read(jsonReader);
                        break;
                    }
                    case "paymentMethodGroups": {
                        TypeAdapter<List<PaymentMethodGroupsItem>> list__paymentMethodGroupsItem_adapter = this.list__paymentMethodGroupsItem_adapter;
                        if (list__paymentMethodGroupsItem_adapter == null) {
                            // getParameterized keeps the element type PaymentMethodGroupsItem,
                            // which a plain List.class would lose to erasure. The cast only
                            // restates that type for the compiler.
                            this.list__paymentMethodGroupsItem_adapter = list__paymentMethodGroupsItem_adapter = this.gson.getAdapter((TypeToken<List<PaymentMethodGroupsItem>>) TypeToken.getParameterized(List.class, PaymentMethodGroupsItem.class));
                        }
                        // An empty JSON array gives an empty list, which is kept as is. Only a
                        // null or missing key leaves this field null.
                        paymentMethodGroups = list__paymentMethodGroupsItem_adapter.read(jsonReader);
                        break;
                    }
                    case "groupCode": {
                        TypeAdapter<String> string_adapter5 = this.string_adapter;
                        if (string_adapter5 == null) {
                            this.string_adapter = string_adapter5 = gson.getAdapter(String.class);
                        }
                        groupCode = string_adapter5.read(jsonReader);
                        break;
                    }
                    case "extraInfo": {
                        TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfo_adapter = this.pricePlanExtraInfo_adapter;
                        if (pricePlanExtraInfo_adapter == null) {
                            this.pricePlanExtraInfo_adapter = pricePlanExtraInfo_adapter = gson.getAdapter(PricePlanExtraInfo.class);
                        }
                        extraInfo = pricePlanExtraInfo_adapter.read(jsonReader);
                        break;
                    }
                    // Any key not listed above goes to skipValue() instead of raising an error.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // Consumes the closing brace, leaving the reader just past this object for any
            // enclosing array or object.
            jsonReader.endObject();
            // The argument order must match the constructor, which the compiler cannot check among
            // the five Strings.
            return new AutoValue_PaymentGroupsItem(sequence, createdDate, groupNameLocal, groupNameEng, updatedDate, paymentMethodGroups, groupCode, extraInfo);
        }

        /**
         * name(...) is called for every key in a fixed order, whether the value is null or not.
         * sequence has no null branch because an int cannot be null; every reference field checks
         * for null first.
         */
        @Override
        public void write(final JsonWriter jsonWriter, final PaymentGroupsItem object) throws IOException {
            // A null item becomes a JSON null literal, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // sequence is emitted on every call, so an item read from input without that key is
            // written back with "sequence":0.
            jsonWriter.name("sequence");
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
                this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
            }
            int__adapter.write(jsonWriter, object.sequence());
            jsonWriter.name("createdDate");
            // Calling nullValue right after name leaves the outcome to the JsonWriter. With
            // serializeNulls on, the output holds "createdDate":null. Otherwise the name is
            // dropped together with the value.
            if (object.createdDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.createdDate());
            }
            jsonWriter.name("groupNameLocal");
            if (object.groupNameLocal() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter2 = this.string_adapter;
                if (string_adapter2 == null) {
                    this.string_adapter = string_adapter2 = gson.getAdapter(String.class);
                }
                string_adapter2.write(jsonWriter, object.groupNameLocal());
            }
            jsonWriter.name("groupNameEng");
            if (object.groupNameEng() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter3 = this.string_adapter;
                if (string_adapter3 == null) {
                    this.string_adapter = string_adapter3 = gson.getAdapter(String.class);
                }
                string_adapter3.write(jsonWriter, object.groupNameEng());
            }
            jsonWriter.name("updatedDate");
            if (object.updatedDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter4 = this.string_adapter;
                if (string_adapter4 == null) {
                    this.string_adapter = string_adapter4 = gson.getAdapter(String.class);
                }
                string_adapter4.write(jsonWriter, object.updatedDate());
            }
            jsonWriter.name("paymentMethodGroups");
            if (object.paymentMethodGroups() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<PaymentMethodGroupsItem>> list__paymentMethodGroupsItem_adapter = this.list__paymentMethodGroupsItem_adapter;
                if (list__paymentMethodGroupsItem_adapter == null) {
                    this.list__paymentMethodGroupsItem_adapter = list__paymentMethodGroupsItem_adapter = this.gson.getAdapter((TypeToken<List<PaymentMethodGroupsItem>>) TypeToken.getParameterized(List.class, PaymentMethodGroupsItem.class));
                }
                // Each element goes through Gson's adapter for PaymentMethodGroupsItem, and an
                // empty list comes out as [].
                list__paymentMethodGroupsItem_adapter.write(jsonWriter, object.paymentMethodGroups());
            }
            jsonWriter.name("groupCode");
            if (object.groupCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter5 = this.string_adapter;
                if (string_adapter5 == null) {
                    this.string_adapter = string_adapter5 = gson.getAdapter(String.class);
                }
                string_adapter5.write(jsonWriter, object.groupCode());
            }
            jsonWriter.name("extraInfo");
            if (object.extraInfo() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfo_adapter = this.pricePlanExtraInfo_adapter;
                if (pricePlanExtraInfo_adapter == null) {
                    this.pricePlanExtraInfo_adapter = pricePlanExtraInfo_adapter = gson.getAdapter(PricePlanExtraInfo.class);
                }
                pricePlanExtraInfo_adapter.write(jsonWriter, object.extraInfo());
            }
            jsonWriter.endObject();
        }
    }
}
