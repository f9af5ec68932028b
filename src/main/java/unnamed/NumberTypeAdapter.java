/*
 * Gson adapter that returns the reader's value unless the next token is NULL, in which case it
 * consumes that token and returns null. Non-null numbers are written as their toString text.
 */
package unnamed;

import java.io.IOException;
import com.google.gson.TypeAdapter;

public class NumberTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader2 jsonReader2) throws IOException {
        if (jsonReader2.k0() != nf4.NULL) {
            return jsonReader2.H();
        }
        jsonReader2.R();
        return null;
    }

    @Override
    public final void write(JsonWriterWrapper jsonWriterWrapper, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            jsonWriterWrapper.l();
        } else {
            // For example, 3.5 is written as the text "3.5" and 42 as "42".
            jsonWriterWrapper.J(number.toString());
        }
    }
}
