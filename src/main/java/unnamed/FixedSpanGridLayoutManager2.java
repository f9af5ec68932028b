/*
 * A GridLayoutManager whose n1 override ignores the state argument and always yields the constant
 * 300.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FixedSpanGridLayoutManager2 extends GridLayoutManager {
    private static final int WIDTH_STANDARD = 300;

    public FixedSpanGridLayoutManager2(int spanCount) {
        super(spanCount);
    }

    @Override
    public final int n1(RecyclerView.x state) {
        // The value is the same for every state, including an empty one.
        return WIDTH_STANDARD;
    }
}
