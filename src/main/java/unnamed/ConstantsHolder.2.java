/*
 * Holds a single static int constant, VALUE, fixed at 0.
 */
package unnamed;

public final class ConstantsHolder {
    public static final int VALUE;

    static {
        VALUE = 0;
        ConstantsHolder.class.getClassLoader();
    }
}
