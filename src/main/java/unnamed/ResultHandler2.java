package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Two operations: deliver takes any result object, and awaitResult takes a Continuation.
 */
public interface ResultHandler2 {
    void deliver(Object result);

    Object awaitResult(Continuation continuation);
}
