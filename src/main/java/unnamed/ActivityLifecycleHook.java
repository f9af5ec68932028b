/*
 * Contract for objects attached to or detached from a fragment activity with its saved-state
 * bundle, and cleared.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public interface ActivityLifecycleHook {
    void clear();

    void attach(FragmentActivity activity, Bundle savedState);

    void detach(FragmentActivity activity, Bundle savedState);
}
