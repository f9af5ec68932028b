/*
 * Contract for a host that exposes its fragment container, manager, navigator, analytics and
 * active state, and attaches or detaches fragments.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentHost {
    void attachFragment(Fragment fragment);

    void detachFragment(Fragment fragment);

    Analytics2 getAnalytics();

    Fragment getCurrentFragment();

    int getContainerId();

    FragmentManager getFragmentManager();

    Navigator getNavigator();

    String getTag();

    boolean isHostActive();
}
