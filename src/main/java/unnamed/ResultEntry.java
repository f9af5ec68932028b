/*
 * Holds a status, a read-only item list and a payload, but equality, hash and text form come from
 * the payload alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultEntry {
    public final int status;
    public final List items;
    public final Object payload;

    /**
     * status is unboxed, so a null Integer throws here. items is wrapped in an unmodifiable view,
     * so changes the caller makes to its own list still show through.
     */
    public ResultEntry(Integer status, Object payload, ArrayList items) {
        this.status = status;
        this.payload = payload;
        this.items = Collections.unmodifiableList(items);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal payloads make two entries equal even when their status or items differ.
        return other instanceof ResultEntry && ((ResultEntry) other).payload.equals(payload);
    }

    @Override
    public final int hashCode() {
        return payload.hashCode();
    }

    @Override
    public final String toString() {
        Object payload = this.payload;
        if (payload == null) {
            LogUtil.warn("Fail to convert a null object to string");
            return EMPTY_STRING;
        }
        return payload.toString();
    }

    public static final String EMPTY_STRING = new String("");


}
