/*
 * Shared IntValidator instance that accepts exactly 1 and 2 and rejects every other value.
 */
package unnamed;

public final class ValidityChecker implements IntValidator {
    public static final ValidityChecker INSTANCE = new ValidityChecker();

    @Override // unnamed.IntValidator
    public final boolean isValid(int i) {
        return i == 1 || i == 2;
    }
}
