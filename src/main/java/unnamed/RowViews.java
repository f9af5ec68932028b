package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.view.CPTextView;

/**
 * Immutable holder for one row's two text views and its list.
 */
public final class RowViews {
    public final CPTextView titleView;
    public final CPTextView subtitleView;
    public final RecyclerView recyclerView;

    public RowViews(CPTextView cPTextView, CPTextView cPTextView2, RecyclerView recyclerView) {
        this.titleView = cPTextView;
        this.subtitleView = cPTextView2;
        this.recyclerView = recyclerView;
    }
}
