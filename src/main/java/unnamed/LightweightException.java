package unnamed;

/**
 * Throwable that does not record a stack trace.
 */
public final class LightweightException extends Throwable {

    public LightweightException(String message) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
