/*
 * Click handler that toggles the expansion of a text view through the helper stored in its tag.
 * When toggleVisible is set, it shows the toggle button only while the text is collapsed, and it
 * tracks each click that leaves the text collapsed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper;

/**
 * Listener for toggling expansion state of TextView.
 *
 **/
public final class ExpandToggleClickListener implements View.OnClickListener {
    public final TextView textView;
    public final boolean toggleVisible;
    public final TextView toggleButton;

    public ExpandToggleClickListener(final TextView textView, final boolean toggleVisible, final TextView toggleButton) {
        this.textView = textView;
        this.toggleVisible = toggleVisible;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(final View v) {
        final ExpansiveTextViewHelper expandHelper = (ExpansiveTextViewHelper) textView.getTag(R.id.tag_data);
        // Nothing happens until a helper has been stored under tag_data, which the layout listener
        // does only for text longer than two lines.
        if (expandHelper == null) {
            return;
        }
        expandHelper.toggleExpansion();
        if (toggleVisible) {
            toggleButton.setVisibility(expandHelper.collapsed ? View.VISIBLE : View.GONE);
        }
        // The collapsed flag is read after toggling, so tracking fires on the click that collapses
        // the text, not on the one that expands it.
        if (expandHelper.collapsed) {
            ItemPageHelper.trackItemMoreClick(v);
        }
    }
}
