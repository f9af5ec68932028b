/*
 * Exposes a SavedStateRegistry in addition to what LifecycleOwnerCompat provides.
 */
package unnamed;

public interface SavedStateRegistryHolder extends LifecycleOwnerCompat {
    androidx.savedstate.SavedStateRegistry getSavedStateRegistry();
}
