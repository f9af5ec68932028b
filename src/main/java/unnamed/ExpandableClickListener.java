/*
 * One click listener class serving two behaviors chosen by kind. Kind 0 treats target as a
 * TextView whose R.id.tag_data tag holds an ExpansiveTextViewHelper, toggles it, and shows or
 * hides the text view to match. Any other kind treats target as an UnavailableRegionDialog and
 * finishes its host activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper;
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog;

public final class ExpandableClickListener implements View.OnClickListener {
    /**
     * target must have the type the chosen branch casts to, or onClick throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ExpandableClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) this.target;
                ExpansiveTextViewHelper expansiveTextViewHelper = (ExpansiveTextViewHelper) textView.getTag(R.id.tag_data);
                // Without a helper tag the click does nothing.
                if (expansiveTextViewHelper != null) {
                    expansiveTextViewHelper.toggleExpansion();
                    // Read after the toggle, so visibility follows the new state.
                    textView.setVisibility(expansiveTextViewHelper.expanded ? View.VISIBLE : View.GONE);
                    if (expansiveTextViewHelper.expanded) {
                        // Tracking only fires on expand, and it gets the clicked view rather than
                        // the text view.
                        ItemPageHelper.trackItemMoreClick(view);
                        return;
                    }
                    return;
                }
                return;
            default:
                Activity activity = ((UnavailableRegionDialog) this.target).getActivity();
                // getActivity can be null when the dialog is not attached, and then nothing
                // happens.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
