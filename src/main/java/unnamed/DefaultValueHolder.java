/*
 * Stateless singleton check that accepts only the integers 0 through 4.
 */
package unnamed;

public final class DefaultValueHolder implements ValueChecker {
    public static final DefaultValueHolder INSTANCE = new DefaultValueHolder();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
