/*
 * Deprecated LifecycleOwnerCompat variant whose getLifecycle returns an androidx Lifecycle.
 */
package unnamed;

@Deprecated
public interface LegacyLifecycleOwner extends LifecycleOwnerCompat {
    androidx.lifecycle.Lifecycle getLifecycle();
}
