/*
 * Abstract base for an item with a required name, a durable flag, an optional parent queue and a
 * timestamp; subclasses supply computeValue.
 */
package unnamed;

public abstract class NamedItem {
    public final boolean durable;
    public final String name;
    public ItemQueue parent;
    public long timestamp;

    public NamedItem(String string, boolean bl) {
        ParamChecks.checkNotNull("name", string);
        this.name = string;
        this.durable = bl;
        // The timestamp starts at -1 until something assigns it.
        this.timestamp = -1L;
    }

    public abstract long computeValue();

    @Override
    public final String toString() {
        return this.name;
    }
}
