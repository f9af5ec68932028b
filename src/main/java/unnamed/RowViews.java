/*
 * Holds the title view, subtitle view and list view of one row, fixed at construction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.view.CPTextView;

public final class RowViews {
    public final CPTextView titleView;
    public final CPTextView subtitleView;
    public final RecyclerView recyclerView;

    public RowViews(CPTextView titleView, CPTextView subtitleView, RecyclerView recyclerView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
    }
}
