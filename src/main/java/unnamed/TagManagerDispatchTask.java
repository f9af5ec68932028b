/*
 * Runnable that asks each loaded container in the backend to dispatch, posting a
 * ContainerDispatchTask onto that container's own executor; with no containers it only logs.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;

public final class TagManagerDispatchTask implements Runnable {
    public final TagBackend backend;

    public TagManagerDispatchTask(TagBackend tagBackend) {
        this.backend = tagBackend;
    }

    @Override
    public final void run() {
        HashMap map = this.backend.containers;
        if (map.isEmpty()) {
            TagLogger.log("TagManagerBackend dispatch called without loaded container.");
            return;
        }
        for (LoadedContainer container : (Collection<LoadedContainer>) map.values()) {
            container.executor.execute(new ContainerDispatchTask(container));
        }
    }
}
