/*
 * A linear layout manager, not reversed and built without a context, that always asks for 300
 * pixels of extra layout space whatever the state.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FixedScrollLayoutManager extends LinearLayoutManager {
    public FixedScrollLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    protected final int getExtraLayoutSpace(RecyclerView.State state) {
        return 300;
    }
}
