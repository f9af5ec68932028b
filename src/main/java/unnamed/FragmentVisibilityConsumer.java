package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentVisibilityConsumer implements v51 {
    public final FragmentManager fragmentManager;

    public FragmentVisibilityConsumer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        zf6 info = (zf6) obj;
        FragmentManager fragmentManager = this.fragmentManager;
        // Returns without touching the manager unless N() is true. The s call passes on
        // info.a.
        if (!fragmentManager.N()) {
            return;
        }
        boolean flag = info.a;
        fragmentManager.s(flag);
    }
}
