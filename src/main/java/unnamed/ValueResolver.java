/*
 * Resolves a value from a string key and a map of arguments.
 */
package unnamed;

import java.util.HashMap;

public interface ValueResolver {
    Object resolve(String str, HashMap hashMap);
}
