/*
 * Accepts a ResultCallback7 either directly or to be run on a given Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ListenerRegistration {
    void addListener(ResultCallback7 resultCallback7);

    void addListenerOn(Executor executor, ResultCallback7 resultCallback7);
}
