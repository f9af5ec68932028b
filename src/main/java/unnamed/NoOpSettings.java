/*
 * Credential request whose fields are all null, false or zero.
 */
package unnamed;

public final class NoOpSettings extends CredentialRequest {
    protected NoOpSettings() {
        super(null, null, null, false, false, null, 0);
    }
}
