/*
 * Encodes a map entry as two fields, writing its key and then its value into the given encoder
 * context.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryWriter implements ParameterizedCallback {
    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(MapEntryFields.key, entry.getKey());
        context.add(MapEntryFields.value, entry.getValue());
    }
}
