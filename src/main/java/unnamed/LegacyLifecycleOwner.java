package unnamed;

import androidx.lifecycle.LifecycleOwner;

@Deprecated
public interface LegacyLifecycleOwner extends LifecycleOwner {
    androidx.lifecycle.Lifecycle getLifecycle();
}
