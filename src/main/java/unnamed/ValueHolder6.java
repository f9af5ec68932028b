/*
 * Pairs a payload with a kind: a new zeroed byte array or a given list gets kind 0, while the
 * deprecated constructor stores a one-element null list with kind 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ValueHolder6 {
    public final Object payload;
    public int kind;

    public ValueHolder6(int size) {
        payload = new byte[size];
        kind = 0;
    }

    @Deprecated
    public ValueHolder6() {
        kind = 1;
        payload = Collections.singletonList(null);
    }

    public ValueHolder6(ArrayList varbinds) {
        kind = 0;
        payload = varbinds;
    }
}
