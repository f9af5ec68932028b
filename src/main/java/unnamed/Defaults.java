package unnamed;

/**
 * Holds one constant, DEFAULT, fixed at zero.
 */
public final class Defaults {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // Reading this field makes sure the other class is initialized together with this one
        int value = ConstantsHolder.VALUE;
    }
}
