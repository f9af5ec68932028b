/*
 * Error thrown with a fixed not-implemented message or a caller's message; the int marker is
 * ignored.
 */
package unnamed;

public final class OperationNotImplementedError extends Error {
    public OperationNotImplementedError(int marker) {
        super("An operation is not implemented.");
    }

    public OperationNotImplementedError(String detailMessage) {
        super(detailMessage);
    }
}
