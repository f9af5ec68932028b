/*
 * Converts PaymentMethodGroupsItem values to and from JSON objects with Gson, and passes all seven
 * field values up to the parent constructor. The nested adapter reads an object key by key into
 * locals, builds an AutoValue_PaymentMethodGroupsItem from them, and writes the fields back in a
 * fixed order. Delegate adapters are fetched from the Gson instance on first use and cached in
 * volatile fields that read and write share. One String adapter serves all four text fields.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

/**
 * Adds only a constructor that forwards its seven values, in the same order, to the parent class;
 * all JSON conversion lives in the nested adapter.
 */
abstract class $AutoValue_PaymentMethodGroupsItem extends $$AutoValue_PaymentMethodGroupsItem {

    public $AutoValue_PaymentMethodGroupsItem(
        int sequence,
        String createdDate,
        String methodGroupId,
        PaymentMethod paymentMethod,
        String updatedDate,
        String groupCode,
        PricePlanExtraInfo extraInfo) {
        super(sequence, createdDate, methodGroupId, paymentMethod, updatedDate, groupCode, extraInfo);
    }

    /**
     * Maps a JSON null to a null item in both directions and skips unknown keys; apart from the
     * cached delegates it keeps no state between calls.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PaymentMethodGroupsItem> {
        /**
         * Each cache starts null and is filled by gson.getAdapter the first time it is needed;
         * volatile makes a filled value visible to other threads, and a race only means the lookup
         * runs more than once.
         */
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<PaymentMethod> paymentMethodAdapter;
        private volatile TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoAdapter;
        /**
         * Source of every delegate adapter; nothing is looked up at construction, so a field's
         * type is resolved only when that field is first read or written.
         */
        private final Gson gson;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "PaymentMethodGroupsItem" + ")";
        }

        @Override
        public PaymentMethodGroupsItem read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null gives a null item; nextNull consumes that token so the reader
            // stays in step with the stream.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These defaults hold for absent keys: {"groupCode":"A"} yields sequence 0, groupCode
            // "A" and every other field null.
            int sequence = 0;
            String createdDate = null;
            String methodGroupId = null;
            PaymentMethod paymentMethod = null;
            String updatedDate = null;
            String groupCode = null;
            PricePlanExtraInfo extraInfo = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null value is consumed and the field keeps its default, so
                // "sequence": null gives 0 instead of unboxing a null Integer.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys match exactly and case-sensitively; if a key repeats, the later value
                // overwrites the earlier one.
                switch (_name) {
                    case "sequence":
                        // The field is copied to a local once, so the null check and the use see
                        // the same reference even if another thread fills the cache meanwhile.
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }
                        // The Integer result is unboxed into the int; a value the Integer adapter
                        // rejects, such as text, ends the read with that adapter's exception.
                        sequence = intAdapter.read(jsonReader);
                        break;
                    case "createdDate":
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        createdDate = stringAdapter.read(jsonReader);
                        break;
                    case "methodGroupId":
                        // Shares the one String cache with createdDate, updatedDate and groupCode,
                        // so whichever text key comes first fills it for all four.
                        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter2;
                        }
                        methodGroupId = stringAdapter2.read(jsonReader);
                        break;
                    case "paymentMethod":
                        TypeAdapter<PaymentMethod> paymentMethodAdapter = this.paymentMethodAdapter;
                        if (paymentMethodAdapter == null) {
                            paymentMethodAdapter = gson.getAdapter(PaymentMethod.class);
                            this.paymentMethodAdapter = paymentMethodAdapter;
                        }
                        paymentMethod = paymentMethodAdapter.read(jsonReader);
                        break;
                    case "updatedDate":
                        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
                        if (stringAdapter3 == null) {
                            stringAdapter3 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter3;
                        }
                        updatedDate = stringAdapter3.read(jsonReader);
                        break;
                    case "groupCode":
                        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
                        if (stringAdapter4 == null) {
                            stringAdapter4 = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter4;
                        }
                        groupCode = stringAdapter4.read(jsonReader);
                        break;
                    case "extraInfo":
                        TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoAdapter = this.pricePlanExtraInfoAdapter;
                        if (pricePlanExtraInfoAdapter == null) {
                            pricePlanExtraInfoAdapter = gson.getAdapter(PricePlanExtraInfo.class);
                            this.pricePlanExtraInfoAdapter = pricePlanExtraInfoAdapter;
                        }
                        extraInfo = pricePlanExtraInfoAdapter.read(jsonReader);
                        break;
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the next nextName lines up with the following key.
                    default:
                        jsonReader.skipValue();
                }
            }
            // The loop ends only when no names remain, so the reader is at the closing brace that
            // endObject expects.
            jsonReader.endObject();
            // Values are passed in the parameter order of the constructor; reordering them here
            // would silently swap fields of the same type, such as the dates.
            return new AutoValue_PaymentMethodGroupsItem(sequence, createdDate, methodGroupId, paymentMethod, updatedDate, groupCode, extraInfo);
        }

        @Override
        public void write(JsonWriter jsonWriter, PaymentMethodGroupsItem object) throws IOException {
            // A null item is written as a bare JSON null, mirroring the null check in read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // sequence is written unconditionally because an int cannot be null; the remaining
            // keys follow in this fixed order.
            jsonWriter.name("sequence");
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }
            intAdapter.write(jsonWriter, object.sequence());
            jsonWriter.name("createdDate");
            // A null field is written as the key with a null value; Gson's JsonWriter drops such a
            // pair when its serializeNulls setting is off.
            if (object.createdDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.createdDate());
            }
            jsonWriter.name("methodGroupId");
            if (object.methodGroupId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.methodGroupId());
            }
            jsonWriter.name("paymentMethod");
            if (object.paymentMethod() == null) {
                jsonWriter.nullValue();
            } else {
                // The nested PaymentMethod is written by its own adapter, so its JSON shape is
                // decided there and not in this class.
                TypeAdapter<PaymentMethod> paymentMethodAdapter = this.paymentMethodAdapter;
                if (paymentMethodAdapter == null) {
                    paymentMethodAdapter = gson.getAdapter(PaymentMethod.class);
                    this.paymentMethodAdapter = paymentMethodAdapter;
                }
                paymentMethodAdapter.write(jsonWriter, object.paymentMethod());
            }
            jsonWriter.name("updatedDate");
            if (object.updatedDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.updatedDate());
            }
            jsonWriter.name("groupCode");
            if (object.groupCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.groupCode());
            }
            jsonWriter.name("extraInfo");
            if (object.extraInfo() == null) {
                jsonWriter.nullValue();
            } else {
                // Like paymentMethod, extraInfo is written through its own cached adapter.
                TypeAdapter<PricePlanExtraInfo> pricePlanExtraInfoAdapter = this.pricePlanExtraInfoAdapter;
                if (pricePlanExtraInfoAdapter == null) {
                    pricePlanExtraInfoAdapter = gson.getAdapter(PricePlanExtraInfo.class);
                    this.pricePlanExtraInfoAdapter = pricePlanExtraInfoAdapter;
                }
                pricePlanExtraInfoAdapter.write(jsonWriter, object.extraInfo());
            }
            // Example: sequence 2, groupCode "G" and all else null writes
            // {"sequence":2,"createdDate":null,"methodGroupId":null,"paymentMethod":null,"updatedDate":null,"groupCode":"G","extraInfo":null}
            // when nulls are serialized.
            jsonWriter.endObject();
        }
    }
}
