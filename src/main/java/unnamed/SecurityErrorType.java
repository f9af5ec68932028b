package unnamed;

/**
 * Named type for the androidx.credentials security error, passing its fixed type string to Named.
 */
public final class SecurityErrorType extends Named {
    public SecurityErrorType() {
        super("androidx.credentials.TYPE_SECURITY_ERROR");
    }
}
