/*
 * Holds one int constant, assigned zero in its static initializer.
 */
package unnamed;

public final class ConstantsHolder extends StubResources {
    public static final int VALUE;

    static {
        VALUE = 0;
    }
}
