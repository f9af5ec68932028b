/*
 * Static helper that appends a fixed space-prefixed suffix. For example, "Home" becomes "Home"
 * followed by the suffix.
 */
package unnamed;

/**
 * 在字串後方附加品牌後綴；null 視為空字串。
 */
public final class TitleSuffixer {

    public static final String appendBrand(String base) {
        String safeBase = (base != null) ? base : "";
        return safeBase.concat(" NORTHWIND");
    }
}
