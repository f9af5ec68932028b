/*
 * CredentialRequest whose seven constructor arguments are all null, false or zero.
 */
package unnamed;

public final class DefaultConfig extends CredentialRequest {
    protected DefaultConfig() {
        super(null, null, null, false, false, null, 0);
    }
}
