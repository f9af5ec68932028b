/*
 * Parses a JSON object into NamedFileContents, taking filename as a string and contents as
 * Base64-decoded bytes, and skipping any other keys. If either field is absent after the object
 * ends, it throws an exception that names each missing field. Two static helpers sit alongside: a
 * linear rescale of a float and a BillingResult built from a code and a message.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;

import com.android.billingclient.api.BillingResult;

import java.io.IOException;

public final class FileEntryParser implements JsonAdapters.JsonAdapter
{
    /**
     * Example: value 5, origin 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(final float value, final float origin, final float scale, final float offset) {
        return (value - origin) * scale + offset;
    }
    
    public static BillingResult buildBillingResult(final int responseCode, final String debugMessage) {
        final BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(responseCode);
        builder.setDebugMessage(debugMessage);
        return builder.build();
    }
    
    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        byte[] decode = null;
        jsonReader.beginObject();
        String nextString = null;
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            if (nextName.equals("filename")) {
                // If a key is repeated, the later value replaces the earlier one. The same holds
                // for contents.
                nextString = jsonReader.nextString();
                if (nextString == null) {
                    throw new NullPointerException("Null filename");
                }
                continue;
            }
            else {
                if (!nextName.equals("contents")) {
                    jsonReader.skipValue();
                    continue;
                }
                decode = Base64.decode(jsonReader.nextString(), 2);
                if (decode != null) {
                    continue;
                }
                throw new NullPointerException("Null contents");
            }
        }
        jsonReader.endObject();
        // Both fields must be present to build the result.
        if (nextString != null && decode != null) {
            return new NamedFileContents(nextString, decode);
        }
        // Each missing field adds its name with a leading space, so when both are missing the list
        // reads " filename contents".
        final StringBuilder sb = new StringBuilder();
        if (nextString == null) {
            sb.append(" filename");
        }
        if (decode == null) {
            sb.append(" contents");
        }
        throw new IllegalStateException(StringUtil.concat("Missing required properties:", sb));
    }
}
