package unnamed;

/**
 * Two operations: deliver takes any result object, and awaitResult takes a Continuation2.
 */
public interface ResultHandler2 {
    void deliver(Object result);

    Object awaitResult(Continuation2 continuation);
}
