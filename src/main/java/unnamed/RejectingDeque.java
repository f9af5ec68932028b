/*
 * An ArrayDeque whose add method throws NullPointerException on every call.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RejectingDeque extends ArrayDeque {
    @Override
    public final boolean add(Object object) {
        throw null;
    }
}
