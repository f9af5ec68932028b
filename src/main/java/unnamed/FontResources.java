/*
 * Holds one font resource ID as a compile-time int constant.
 */
package unnamed;

public final class FontResources {
    public static final int roboto_medium_numbers = 2131296256;
}
