/*
 * Holds view models and clears them all together. closeAll marks each model cleared, quietly
 * closes its tagged and untagged closeables, calls onCleared, and finally empties the map.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceCloser {
    public final LinkedHashMap closeables = new LinkedHashMap<>();

    public final void closeAll() {
        for (ViewModel viewModel : (Collection<ViewModel>) closeables.values()) {
            viewModel.isCleared = true;
            HashMap taggedCloseables = viewModel.taggedCloseables;
            if (taggedCloseables != null) {
                // Each collection is closed while holding its own monitor, so code that
                // synchronizes on it waits until closing finishes.
                synchronized (taggedCloseables) {
                    for (Object value : viewModel.taggedCloseables.values()) {
                        ViewModel.closeQuietly(value);
                    }
                }
            }
            LinkedHashSet closeableSet = viewModel.closeableSet;
            if (closeableSet != null) {
                synchronized (closeableSet) {
                    Iterator iterator = viewModel.closeableSet.iterator();
                    while (iterator.hasNext()) {
                        ViewModel.closeQuietly((Closeable) iterator.next());
                    }
                }
            }
            // Called only after that model's closeables are closed.
            viewModel.onCleared();
        }
        // Runs only after every model is processed, so an exception from onCleared leaves the map
        // unchanged.
        closeables.clear();
    }
}
