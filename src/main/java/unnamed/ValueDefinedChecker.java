/*
 * Accepts a number only when NumberedEnumLookup.forNumber maps it to a non-null value.
 */
package unnamed;

public final class ValueDefinedChecker implements FlagChecker {
    public static final ValueDefinedChecker INSTANCE = new ValueDefinedChecker();

    @Override
    public final boolean test(int num) {
        return NumberedEnumLookup.forNumber(num) != null;
    }
}
