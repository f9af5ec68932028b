/*
 * Holds the keys fFamily, fName, fStyle and ascent as one shared constant.
 */
package unnamed;

public final class FontAttributes {
    public static final kf4.a KEYS = kf4.a.a("fFamily", "fName", "fStyle", "ascent");
}
