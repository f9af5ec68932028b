/*
 * Binds a channel list item's inflated view. bind looks up the continue-watching button and the
 * warning counter text by resource ID, and uses the root itself as the container layout. It
 * returns a holder of all four views, and a missing child instead raises an error naming the
 * absent ID.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ChannelItemBinding {
    /**
     * rootView and containerLayout always refer to the same ConstraintLayout object.
     */
    public final ConstraintLayout rootView;

    public final CPTextView continueWatchingButton;

    public final ConstraintLayout containerLayout;

    public final CPTextView warningCounterText;

    public ChannelItemBinding(ConstraintLayout rootView, CPTextView continueWatchingButton, ConstraintLayout containerLayout, CPTextView warningCounterText) {
        this.rootView = rootView;
        this.continueWatchingButton = continueWatchingButton;
        this.containerLayout = containerLayout;
        this.warningCounterText = warningCounterText;
    }

    public static ChannelItemBinding bind(View rootView) {

        // id holds the last ID looked up, so when the labeled block is left, it names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.channel_continue_watching_button;
            CPTextView continueWatchingButton = (CPTextView) ViewBindings.findChildViewById(rootView, id);
            if (continueWatchingButton != null) {
                // The cast requires the root to be a ConstraintLayout; any other view type throws
                // ClassCastException.
                ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                id = R.id.channel_warning_counter_text_view;
                CPTextView warningCounterText = (CPTextView) ViewBindings.findChildViewById(rootView, id);
                if (warningCounterText != null) {
                    return new ChannelItemBinding((ConstraintLayout) rootView, continueWatchingButton, containerLayout, warningCounterText);
                }
            }
            break missingId;
        }
        // getResourceName turns the missing ID into its full resource name for the exception
        // message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
