package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WideGridLayoutManager extends GridLayoutManager {
    @Override
    public final int n1(RecyclerView.x state) {
        return 300;
    }

    public WideGridLayoutManager(int i) {
        super(i);
    }
}
