/*
 * Immutable result of an operation, holding a success flag, an optional message and an optional
 * cause.
 */
package unnamed;

public class Outcome {

    public final String message;
    public final Throwable throwable;
    public final boolean success;
    /**
     * Shared success value with no message or cause.
     */
    public static final Outcome SUCCESS = new Outcome(null, true, null);

    public Outcome(String message, boolean success, Exception exception) {
        this.success = success;
        this.message = message;
        this.throwable = exception;
    }

    public String getMessage() {
        return message;
    }

    public static Outcome failure(String message) {
        return new Outcome(message, false, null);
    }

    /**
     * Failure that keeps both a message and the exception behind it, stored in throwable.
     */
    public static Outcome failureWithCause(String message, Exception exception) {
        return new Outcome(message, false, exception);
    }
}
