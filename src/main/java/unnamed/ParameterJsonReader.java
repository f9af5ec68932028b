/*
 * Reads one JSON object into a ConfigSourceValue.ParameterBuilder and returns the built value,
 * keeping only the keys rolloutVariant, parameterValue, parameterKey and templateVersion and
 * skipping all others. The static concat helper is not used by the parser.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public final class ParameterJsonReader implements JsonAdapters.JsonObjectParser {
    /**
     * Returns prefix followed by suffix, e.g. concat("ab", "cd") gives "abcd"; a null prefix makes
     * the StringBuilder constructor throw NullPointerException.
     */
    public static String concat(String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        return sb.toString();
    }

    @Override // unnamed.JsonAdapters.JsonObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        ConfigSourceValue.ParameterBuilder parameterBuilder = new ConfigSourceValue.ParameterBuilder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "rolloutVariant":
                    jsonReader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    // Reads the nested object's fields in any order and skips unknown keys; if a
                    // key repeats, its last value wins.
                    while (jsonReader.hasNext()) {
                        String nextName2 = jsonReader.nextName();
                        nextName2.getClass();
                        if (nextName2.equals("variantId")) {
                            variantId = jsonReader.nextString();
                            if (variantId == null) {
                                throw new NullPointerException("Null variantId");
                            }
                        } else if (nextName2.equals("rolloutId")) {
                            rolloutId = jsonReader.nextString();
                            if (rolloutId == null) {
                                throw new NullPointerException("Null rolloutId");
                            }
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    jsonReader.endObject();
                    // Both ids are required. If only variantId was present, the builder holds "
                    // rolloutId" and parsing fails with IllegalStateException instead of producing
                    // a partial RolloutVariant.
                    if (rolloutId != null && variantId != null) {
                        parameterBuilder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        if (rolloutId == null) {
                            sb.append(" rolloutId");
                        }
                        if (variantId == null) {
                            sb.append(" variantId");
                        }
                        throw new IllegalStateException(MessageText.combine("Missing required properties:", sb));
                    }
                case "parameterValue":
                    String parameterValue = jsonReader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    parameterBuilder.parameterValue = parameterValue;
                    break;
                case "parameterKey":
                    String parameterKey = jsonReader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    parameterBuilder.parameterKey = parameterKey;
                    break;
                case "templateVersion":
                    // A long cannot be null, so bit 1 of setFlags records that templateVersion was
                    // actually read.
                    parameterBuilder.templateVersion = jsonReader.nextLong();
                    parameterBuilder.setFlags |= 1;
                    break;
                default:
                    // Unknown top-level values are consumed whole, including nested ones, so the
                    // reader stays aligned for the next name.
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // endObject must run before build so the reader is left just past this object; repeated
        // top-level keys keep their last value.
        return parameterBuilder.build();
    }
}
