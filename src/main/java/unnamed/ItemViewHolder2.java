/*
 * Plain holder for the views of one item row, plus an arbitrary tag object. The constructor only
 * stores its nine arguments, without null checks.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder2 {
    public final LinearLayout container;
    public final View background;
    /**
     * Typed as Object, so users must cast it to whatever was supplied.
     */
    public final Object tag;
    public final TextView title;
    public final TextView subtitle;
    public final ViewGroup actions;
    public final View icon;
    public final View badge;
    public final View divider;

    public ItemViewHolder2(LinearLayout container, View background, Object tag,
                           TextView title, TextView subtitle,
                           ViewGroup actions, View icon, View badge, View divider) {
        this.container = container;
        this.background = background;
        this.tag = tag;
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
        this.icon = icon;
        this.badge = badge;
        this.divider = divider;
    }
}
