/*
 * Builds a t8c from alternating key and value arguments, with each key converted by qgb.d. A
 * trailing unpaired argument is ignored, and a repeated key keeps its last value. A y7c value
 * other than y7c.g or y7c.h throws IllegalStateException.
 */
package unnamed;

import java.util.HashMap;

public final class CreateObjectFunction
extends ugb {
    @Override
    public final x6c b(oab scope, x6c ... arguments) {
        HashMap<String, x6c> hashMap = new HashMap<>();
        int n = 0;
        while (n < arguments.length - 1) {
            String string = qgb.d(arguments[n]);
            x6c value = arguments[n + 1];
            if (value instanceof y7c && value != y7c.g && value != y7c.h) {
                throw new IllegalStateException("Illegal InternalType found in CreateObject.");
            }
            hashMap.put(string, value);
            n += 2;
        }
        return new t8c(hashMap);
    }
}
