/*
 * Immutable holder for one item's container layout and three CPTextView references, all set once
 * in the constructor.
 */
package unnamed;

import android.widget.LinearLayout;

import com.zentevia.asiaplay.view.CPTextView;

public final class ItemViewRefs {
    public final LinearLayout container;
    public final CPTextView primaryText;
    public final CPTextView secondaryText;
    public final CPTextView tertiaryText;

    public ItemViewRefs(LinearLayout container, CPTextView primaryText, CPTextView secondaryText, CPTextView tertiaryText) {
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
