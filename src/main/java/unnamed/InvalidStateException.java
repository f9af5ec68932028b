/*
 * Unchecked exception that carries only a message, used to report an invalid state.
 */
package unnamed;

public final class InvalidStateException extends RuntimeException {
    public InvalidStateException(String message) {
        super(message);
    }
}
