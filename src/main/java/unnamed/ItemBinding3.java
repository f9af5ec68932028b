/*
 * Holds the views of one item layout: a ConstraintLayout root plus an image view, a title view and
 * a subtitle view.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding3 {
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    /**
     * Stores the views as given, with no null checks, so callers must pass views already inflated
     * from the layout; the final fields keep them fixed afterwards.
     */
    public ItemBinding3(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.imageView = appCompatImageView;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }
}
