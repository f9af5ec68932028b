/*
 * GridLayoutManager with a fixed span count whose n1 override returns 300 whatever state it
 * receives.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FixedSpanGridLayoutManager extends GridLayoutManager {

    @Override
    public final int n1(RecyclerView.x state) {
        return 300;
    }

    public FixedSpanGridLayoutManager(int spanCount) {
        super(spanCount);
    }
}
