package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateRegistryHolder extends LifecycleOwner {
    /**
     * Gives access to the registry that saved state is written to and restored from.
     */
    androidx.savedstate.SavedStateRegistry getSavedStateRegistry();
}
