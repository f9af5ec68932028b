/*
 * GridLayoutManager that always reports 300 pixels of extra layout space, so items outside the
 * visible area are laid out before they scroll into view.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WideGridLayoutManager extends GridLayoutManager {
    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        return 300;
    }

    public WideGridLayoutManager(Context context, int i) {
        super(context, i);
    }
}
