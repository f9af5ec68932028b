/*
 * Stateless predicate shared through INSTANCE; negative codes and any code above 4 return false.
 */
package unnamed;

/** Accepts the status codes 0 through 4. */
public final class StatusCodeValidator implements StatusCodePredicate {
    public static final StatusCodeValidator INSTANCE = new StatusCodeValidator();

    @Override
    public final boolean isValid(int statusCode) {
        return (statusCode == 0) || (statusCode == 1) || (statusCode == 2) || (statusCode == 3) || (statusCode == 4);
    }
}
