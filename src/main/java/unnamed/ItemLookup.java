/*
 * Single-method lookup that maps a string to a LookupEntry.
 */
package unnamed;

public interface ItemLookup {
    LookupEntry lookup(String str);
}
