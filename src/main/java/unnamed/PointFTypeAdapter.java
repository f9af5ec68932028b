/*
 * Parses a JSON point and scales both coordinates by f. Arrays and objects are passed to
 * JsonUtils2, and bare numbers are read here.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public final class PointFTypeAdapter implements ValueParser {
    public static final PointFTypeAdapter INSTANCE = new PointFTypeAdapter();

    @Override
    public final Object parse(JsonReader jsonReader, float f) throws IOException {
        JsonReader.Token tokenPeek = jsonReader.peek();
        if (tokenPeek == JsonReader.Token.BEGIN_ARRAY) {
            return JsonUtils2.jsonToPoint(jsonReader, f);
        }
        if (tokenPeek == JsonReader.Token.BEGIN_OBJECT) {
            return JsonUtils2.jsonToPoint(jsonReader, f);
        }
        if (tokenPeek != JsonReader.Token.NUMBER) {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + tokenPeek);
        }
        // A bare number is read as x and the next as y, each multiplied by f, and any further
        // values in the enclosing container are skipped. Example: 2, 3 with f = 1.5 gives (3.0,
        // 4.5).
        PointF pointF = new PointF(((float) jsonReader.nextDouble()) * f, ((float) jsonReader.nextDouble()) * f);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        return pointF;
    }
}
