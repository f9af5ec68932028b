/*
 * Named error that carries a fixed wrong-document credential type string.
 */
package unnamed;

public final class WrongDocumentException extends Named {
    public WrongDocumentException() {
        super("androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR");
    }
}
