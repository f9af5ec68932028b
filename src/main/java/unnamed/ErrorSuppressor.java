package unnamed;

/**
 * Ignores the given error and returns an empty result.
 */
public final class ErrorSuppressor implements Callback {

    @Override
    public final Object apply(Object t) {
      // A null argument passes the cast. Input that is not a Throwable throws ClassCastException.
      Throwable t2 = (Throwable) t;
      // Every error gives the same shared empty result.
      return EmptyResult.INSTANCE;}

}
