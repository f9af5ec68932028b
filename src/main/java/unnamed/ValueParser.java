/*
 * Parses one value of type V from a ValueReader, given a float argument; read failures surface as
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueParser<V> {
    V readValue(ValueReader valueReader, float f) throws IOException;
}
