package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FixedScrollLayoutManager extends LinearLayoutManager {
    public FixedScrollLayoutManager(int orientation) {
        super(orientation);
    }

    /**
     * Always returns 300, whatever the state.
     */
    @Override
    public final int n1(RecyclerView.x xVar) {
        return 300;
    }
}
