/*
 * A value holder whose hash mixes only symbol, tag and label; items and p do not affect it.
 * computeHash starts from symbol times 31, passes that with 31 and the first string to
 * Formatter.combineHash, then adds the second string's hashCode.
 */
package unnamed;

import java.util.ArrayList;

public final class HashKey
{
    public final ArrayList items;
    public final String label;
    public final double p;
    public final char symbol;
    public final String tag;
    
    public HashKey(final ArrayList items, final char symbol, final double p, final String label, final String tag) {
        this.items = items;
        this.symbol = symbol;
        this.p = p;
        this.label = label;
        this.tag = tag;
    }
    
    /**
     * s2 must be non-null, because its hashCode is called directly.
     */
    public static int computeHash(final char c, final String s, final String s2) {
        final int hash = Formatter.combineHash(c * 31, 31, s);
        return s2.hashCode() + hash;
    }
    
    @Override
    public final int hashCode() {
        return computeHash(this.symbol, this.tag, this.label);
    }
}
