package unnamed;

public interface CompletableResult<T> extends PendingResult<T>
{

    /**
     * Mark this promise as completed with a value.
     */
    boolean trySetValue(T value);

    /**
     * Mark this promise as completed with a throwable value.
     */
    boolean trySetFailure(Throwable error);
}
