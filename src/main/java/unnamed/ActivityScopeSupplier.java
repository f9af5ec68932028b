/*
 * Returns whatever ComponentActivity.G gives for the stored activity, and computes it again on
 * every get call.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ActivityScopeSupplier implements Supplier {
    public final ComponentActivity activity;

    public ActivityScopeSupplier(ComponentActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public final Object get() {
        return ComponentActivity.G(activity);
    }
}
