/*
 * Map entry wrapper over entries whose values are ResponseBodyHolder objects. It exposes the held
 * LiteMessage in place of the holder.
 */
package unnamed;

import java.util.Map;

public final class LazyFieldEntry implements Map.Entry {
    public final Map.Entry entry;

    public LazyFieldEntry(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        ResponseBodyHolder holder = (ResponseBodyHolder) this.entry.getValue();
        // A null holder reads as a null value.
        if (holder != null) {
            return holder.value;
        }
        return null;
    }

    @Override
    public final Object setValue(Object obj) {
        if (!(obj instanceof LiteMessage)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        // A null holder throws NullPointerException here. The holder's cache is cleared before the
        // new message is stored, and the message it held before is returned.
        ResponseBodyHolder holder = (ResponseBodyHolder) this.entry.getValue();
        LiteMessage message = (LiteMessage) obj;
        LiteMessage previous = holder.value;
        holder.cache = null;
        holder.value = message;
        return previous;
    }
}
