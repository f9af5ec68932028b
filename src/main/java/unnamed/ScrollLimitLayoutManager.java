/*
 * A LinearLayoutManager for section lists whose n1 override returns 300 for every state it is
 * given.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager for section lists; n1 always yields 300.
 */
public final class ScrollLimitLayoutManager extends LinearLayoutManager {

    public ScrollLimitLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public final int n1(RecyclerView.x state) {
        return 300;
    }
}
