/*
 * Receives configuration changes and passes each one to the fragment manager's i with false, but
 * only while the manager's N() returns true; otherwise the change is dropped.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

public final class FragmentConfigListener implements ValueConsumer {
    public final FragmentManager fragmentManager;

    public FragmentConfigListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        Configuration configuration = (Configuration) obj;
        if (this.fragmentManager.N()) {
            this.fragmentManager.i(false, configuration);
        }
    }
}
