/*
 * Helpers for a result value that is either a plain value or a Failure wrapping a Throwable.
 */
package unnamed;

public final class ResultKt {
    public static final Result3.Failure failure(Throwable th) {
        return new Result3.Failure(th);
    }

    public static final void throwOnFailure(Object obj) {
        // Non-failure values pass through silently. A Failure rethrows its stored exception
        // unchanged, whether it is checked or not.
        if (obj instanceof Result3.Failure) {
            throw ResultKt.<RuntimeException>sneakyThrow(((Result3.Failure) obj).exception);
        }
    }

    // Rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
