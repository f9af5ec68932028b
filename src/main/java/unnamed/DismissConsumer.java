/*
 * Consumer that calls m(false) on the fragment manager only when N() is true and the Integer it
 * receives equals 80; any other value, or N() being false, leaves the manager untouched.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class DismissConsumer implements ResultConsumer {
    public final FragmentManager fragmentManager;

    public DismissConsumer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager.N() && num.intValue() == 80) {
            fragmentManager.m(false);
        }
    }
}
