/*
 * Supplies a saved-state Bundle on request by forwarding a() to the wrapped fragment manager's
 * a0().
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class FragmentSavedStateProvider implements androidx.savedstate.a.b {
    public final FragmentManager fragmentManager;

    public FragmentSavedStateProvider(FragmentManagerHost fragmentManagerHost) {
        // The host object itself is kept as the fragment manager.
        this.fragmentManager = fragmentManagerHost;
    }

    @Override
    public final Bundle a() {
        return this.fragmentManager.a0();
    }
}
