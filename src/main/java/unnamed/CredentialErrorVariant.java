/*
 * Selects one of two credential error type strings: 1 gives transaction-inactive, and any other
 * value gives invalid-character.
 */
package unnamed;

public final class CredentialErrorVariant extends Named {
    public CredentialErrorVariant(int i) {
        super(i == 1 ? "androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" : "androidx.credentials.TYPE_INVALID_CHARACTER_ERROR");
    }
}
