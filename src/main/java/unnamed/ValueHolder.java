/*
 * A mutable holder pairing a string key with a value and an int count that starts at zero.
 */
package unnamed;

public final class ValueHolder {
    public int count = 0;
    public String key;
    public Object value;
}
