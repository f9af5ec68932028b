/*
 * Holds references to a row's container LinearLayout and its icon ImageView, both fixed at
 * construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ViewHolderRefs {
    public final LinearLayout container;
    public final ImageView icon;

    public ViewHolderRefs(LinearLayout container, ImageView icon) {
        this.container = container;
        this.icon = icon;
    }
}
