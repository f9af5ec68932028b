/*
 * Converts PaymentMethod values to and from JSON objects through Gson. The abstract class only
 * passes twelve constructor arguments to its superclass. The nested GsonTypeAdapter carries the
 * logic: read collects four boolean flags and eight String fields from the keys of one object,
 * then builds an AutoValue_PaymentMethod. write emits all twelve keys back from the accessors. Two
 * lazily filled volatile caches are shared by read and write: one Boolean adapter for every flag
 * and one String adapter for every text field.
 */
package com.zentevia.asiaplay.cloud.model;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

abstract class $AutoValue_PaymentMethod extends $$AutoValue_PaymentMethod {

    /**
     * Passes all twelve values unchanged and in the same order to the superclass. Four are
     * booleans and eight are Strings, so swapping two neighbours of the same type, such as
     * autorenewPromotionZero and autorenewPromotion, compiles and silently exchanges their
     * meaning.
     */
    public $AutoValue_PaymentMethod(final boolean autorenewPromotionZero, final String methodNameEng, final String createdDate, final boolean savedFlag, final String paymentChannelCode, final boolean autorenewPromotion, final boolean active, final String fileUrl, final String updatedDate, final String paymentMethodType, final String methodCode, final String methodNameLocal) {
        super(autorenewPromotionZero, methodNameEng, createdDate, savedFlag, paymentChannelCode, autorenewPromotion, active, fileUrl, updatedDate, paymentMethodType, methodCode, methodNameLocal);
    }

    /**
     * Reads and writes one PaymentMethod as one JSON object. Delegates come from the Gson given to
     * the constructor, so adapters registered on that Gson for Boolean or String govern how the
     * values are parsed and printed.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<PaymentMethod> {

        private final Gson gson;
        /**
         * Shared by autorenewPromotionZero, savedFlag, autorenewPromotion and active. It starts
         * null and is set by whichever of read or write needs it first.
         */
        private volatile TypeAdapter<Boolean> boolean__adapter;
        /**
         * Shared by all eight String fields. volatile makes a delegate stored by one thread
         * visible to the others. A race between two threads on the empty field only repeats the
         * gson.getAdapter lookup.
         */
        private volatile TypeAdapter<String> string_adapter;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @Override
        public String toString() {
            return "TypeAdapter(PaymentMethod)";
        }

        /**
         * A top-level JsonToken.NULL token yields null rather than an object. A key that is absent keeps
         * the default set below.
         */
        @Override
        public PaymentMethod read(final JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These are the values for a key that is absent or null: false for each flag and null
            // for each String. For {"active":true} the result has active true, the other three
            // flags false and every String null.
            boolean autorenewPromotionZero = false;
            String methodNameEng = null;
            String createdDate = null;
            boolean savedFlag = false;
            String paymentChannelCode = null;
            boolean autorenewPromotion = false;
            boolean active = false;
            String fileUrl = null;
            String updatedDate = null;
            String paymentMethodType = null;
            String methodCode = null;
            String methodNameLocal = null;
            // Keys may come in any order. When a key appears twice the later value wins:
            // {"savedFlag":true,"savedFlag":false} gives false.
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // A JSON null is consumed and the key is skipped, leaving the default. This is
                // what keeps the flags safe: Gson's Boolean adapter returns null for a null token,
                // and unboxing that into a boolean local would throw a NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (jsonName) {
                    case "autorenewPromotionZero": {
                        // The field is read once into a local, filled from gson only when still
                        // null, and then used through the local.
                        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                        if (boolean__adapter == null) {
                            this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
                        }
                        // The Boolean result is unboxed. With Gson's default Boolean adapter a
                        // quoted "true" also reads as true and other strings read as false, while
                        // a number makes the adapter throw and aborts the read.
                        autorenewPromotionZero = boolean__adapter.read(jsonReader);
                        break;
                    }
                    case "methodNameEng": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = gson.getAdapter(String.class);
                        }
                        methodNameEng = string_adapter.read(jsonReader);
                        break;
                    }
                    case "createdDate": {
                        TypeAdapter<String> string_adapter2 = this.string_adapter;
                        if (string_adapter2 == null) {
                            this.string_adapter = string_adapter2 = gson.getAdapter(String.class);
                        }
                        createdDate = string_adapter2.read(jsonReader);
                        break;
                    }
                    case "savedFlag": {
                        TypeAdapter<Boolean> boolean__adapter2 = this.boolean__adapter;
                        if (boolean__adapter2 == null) {
                            this.boolean__adapter = boolean__adapter2 = gson.getAdapter(Boolean.class);
                        }
                        savedFlag = boolean__adapter2.read(jsonReader);
                        break;
                    }
                    case "paymentChannelCode": {
                        TypeAdapter<String> string_adapter3 = this.string_adapter;
                        if (string_adapter3 == null) {
                            this.string_adapter = string_adapter3 = gson.getAdapter(String.class);
                        }
                        paymentChannelCode = string_adapter3.read(jsonReader);
                        break;
                    }
                    case "autorenewPromotion": {
                        TypeAdapter<Boolean> boolean__adapter3 = this.boolean__adapter;
                        if (boolean__adapter3 == null) {
                            this.boolean__adapter = boolean__adapter3 = gson.getAdapter(Boolean.class);
                        }
                        autorenewPromotion = boolean__adapter3.read(jsonReader);
                        break;
                    }
                    case "active": {
                        TypeAdapter<Boolean> boolean__adapter4 = this.boolean__adapter;
                        if (boolean__adapter4 == null) {
                            this.boolean__adapter = boolean__adapter4 = gson.getAdapter(Boolean.class);
                        }
                        active = boolean__adapter4.read(jsonReader);
                        break;
                    }
                    case "fileUrl": {
                        TypeAdapter<String> string_adapter4 = this.string_adapter;
                        if (string_adapter4 == null) {
                            this.string_adapter = string_adapter4 = gson.getAdapter(String.class);
                        }
                        // The text is kept exactly as it appears in the JSON. Nothing here checks
                        // that it is a well-formed URL.
                        fileUrl = string_adapter4.read(jsonReader);
                        break;
                    }
                    case "updatedDate": {
                        TypeAdapter<String> string_adapter5 = this.string_adapter;
                        if (string_adapter5 == null) {
                            this.string_adapter = string_adapter5 = gson.getAdapter(String.class);
                        }
                        updatedDate = string_adapter5.read(jsonReader);
                        break;
                    }
                    case "paymentMethodType": {
                        TypeAdapter<String> string_adapter6 = this.string_adapter;
                        if (string_adapter6 == null) {
                            this.string_adapter = string_adapter6 = gson.getAdapter(String.class);
                        }
                        paymentMethodType = string_adapter6.read(jsonReader);
                        break;
                    }
                    case "methodCode": {
                        TypeAdapter<String> string_adapter7 = this.string_adapter;
                        if (string_adapter7 == null) {
                            this.string_adapter = string_adapter7 = gson.getAdapter(String.class);
                        }
                        methodCode = string_adapter7.read(jsonReader);
                        break;
                    }
                    case "methodNameLocal": {
                        TypeAdapter<String> string_adapter8 = this.string_adapter;
                        if (string_adapter8 == null) {
                            this.string_adapter = string_adapter8 = gson.getAdapter(String.class);
                        }
                        methodNameLocal = string_adapter8.read(jsonReader);
                        break;
                    }
                    // Any key not listed above goes to skipValue() instead of raising an error.
                    default: {
                        // skipValue consumes a whole nested object or array, not just one token,
                        // so the loop stays in step after an unknown key with a structured value.
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // Consumes the closing brace, so a caller reading an array of these is positioned at
            // the next element.
            jsonReader.endObject();
            // The twelve locals go in constructor order. Keep this list aligned with the
            // constructor when adding or removing a field, because same-typed arguments cannot be
            // told apart by the compiler.
            return new AutoValue_PaymentMethod(autorenewPromotionZero, methodNameEng, createdDate, savedFlag, paymentChannelCode, autorenewPromotion, active, fileUrl, updatedDate, paymentMethodType, methodCode, methodNameLocal);
        }

        /**
         * name(...) is called for every key in a fixed order, whether the value is null or not. The
         * four booleans have no null branch because a primitive cannot be null, so a flag always
         * comes out as true or false, never null. The String fields check for null first.
         */
        @Override
        public void write(final JsonWriter jsonWriter, final PaymentMethod object) throws IOException {
            // A null PaymentMethod is written as a JSON null literal, matching the top-level null
            // case in read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Flags are written even when false. A flag that was missing or null in the input is
            // therefore written back as false, and the difference from an explicit false is lost.
            jsonWriter.name("autorenewPromotionZero");
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
            }
            // The primitive is boxed to Boolean for the delegate, and with Gson's default adapter
            // it prints as a JSON true or false.
            boolean__adapter.write(jsonWriter, object.autorenewPromotionZero());
            jsonWriter.name("methodNameEng");
            // nullValue directly after name defers to the JsonWriter. With serializeNulls enabled
            // the output contains "methodNameEng":null. Otherwise both the name and the value are
            // left out.
            if (object.methodNameEng() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.methodNameEng());
            }
            jsonWriter.name("createdDate");
            if (object.createdDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter2 = this.string_adapter;
                if (string_adapter2 == null) {
                    this.string_adapter = string_adapter2 = gson.getAdapter(String.class);
                }
                string_adapter2.write(jsonWriter, object.createdDate());
            }
            jsonWriter.name("savedFlag");
            TypeAdapter<Boolean> boolean__adapter2 = this.boolean__adapter;
            if (boolean__adapter2 == null) {
                this.boolean__adapter = boolean__adapter2 = gson.getAdapter(Boolean.class);
            }
            boolean__adapter2.write(jsonWriter, object.savedFlag());
            jsonWriter.name("paymentChannelCode");
            if (object.paymentChannelCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter3 = this.string_adapter;
                if (string_adapter3 == null) {
                    this.string_adapter = string_adapter3 = gson.getAdapter(String.class);
                }
                string_adapter3.write(jsonWriter, object.paymentChannelCode());
            }
            jsonWriter.name("autorenewPromotion");
            TypeAdapter<Boolean> boolean__adapter3 = this.boolean__adapter;
            if (boolean__adapter3 == null) {
                this.boolean__adapter = boolean__adapter3 = gson.getAdapter(Boolean.class);
            }
            boolean__adapter3.write(jsonWriter, object.autorenewPromotion());
            jsonWriter.name("active");
            TypeAdapter<Boolean> boolean__adapter4 = this.boolean__adapter;
            if (boolean__adapter4 == null) {
                this.boolean__adapter = boolean__adapter4 = gson.getAdapter(Boolean.class);
            }
            boolean__adapter4.write(jsonWriter, object.active());
            jsonWriter.name("fileUrl");
            if (object.fileUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter4 = this.string_adapter;
                if (string_adapter4 == null) {
                    this.string_adapter = string_adapter4 = gson.getAdapter(String.class);
                }
                // The URL is written as an ordinary JSON string. Any escaping of its characters is
                // done by the JsonWriter.
                string_adapter4.write(jsonWriter, object.fileUrl());
            }
            jsonWriter.name("updatedDate");
            if (object.updatedDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter5 = this.string_adapter;
                if (string_adapter5 == null) {
                    this.string_adapter = string_adapter5 = gson.getAdapter(String.class);
                }
                string_adapter5.write(jsonWriter, object.updatedDate());
            }
            jsonWriter.name("paymentMethodType");
            if (object.paymentMethodType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter6 = this.string_adapter;
                if (string_adapter6 == null) {
                    this.string_adapter = string_adapter6 = gson.getAdapter(String.class);
                }
                string_adapter6.write(jsonWriter, object.paymentMethodType());
            }
            jsonWriter.name("methodCode");
            if (object.methodCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter7 = this.string_adapter;
                if (string_adapter7 == null) {
                    this.string_adapter = string_adapter7 = gson.getAdapter(String.class);
                }
                string_adapter7.write(jsonWriter, object.methodCode());
            }
            jsonWriter.name("methodNameLocal");
            if (object.methodNameLocal() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter8 = this.string_adapter;
                if (string_adapter8 == null) {
                    this.string_adapter = string_adapter8 = gson.getAdapter(String.class);
                }
                string_adapter8.write(jsonWriter, object.methodNameLocal());
            }
            // Closes the object. Each name written between beginObject and here is followed by
            // exactly one value or null.
            jsonWriter.endObject();
        }
    }
}
