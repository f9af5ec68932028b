/*
 * Credential error that passes the fixed opt-out error type string to its base class.
 */
package unnamed;

public final class OptOutCredentialException extends Named {
    public OptOutCredentialException() {
        super("androidx.credentials.TYPE_OPT_OUT_ERROR");
    }
}
