/*
 * Holds a key and two values that collided under it, and builds the exception that reports them.
 */
package unnamed;

public final class KeyValueTriple {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public KeyValueTriple(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Returns the exception rather than throwing it, so the caller decides when to throw. For key
     * "a" with values 1 and 2 the message is "Multiple entries with same key: a=1 and a=2". A null
     * key or value prints as "null".
     */
    public final IllegalArgumentException duplicateKeyError() {
        Object key = this.key;
        String keyText = String.valueOf(key);
        String firstValueText = String.valueOf(this.firstValue);
        String secondKeyText = String.valueOf(key);
        String secondValueText = String.valueOf(this.secondValue);
        String message = Strings2.appendAll(
                StringBuilders.builderOf("Multiple entries with same key: ", keyText, "=", firstValueText, " and "),
                secondKeyText, "=", secondValueText);
        return new IllegalArgumentException(message);
    }
}
