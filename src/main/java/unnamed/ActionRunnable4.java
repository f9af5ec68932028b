/*
 * Wraps one of four deferred actions in a Runnable so it can be posted and run later. The
 * constructor stores a target, an argument and a mode, and run() casts target and argument to the
 * types that mode expects. Mode 0 hands an Intent to a processor, mode 1 re-ellipsizes a playlist
 * item title to the measured width of its title view, mode 2 interrupts a play scenario as a user
 * give-up of payment, and any other mode resizes a bottom sheet from a frame.
 */
package unnamed;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput;
import com.zentevia.asiaplay.commonlib.EllipsizeTextViewHelper;
import com.zentevia.asiaplay.fragment.VerticalDramaPlayerBottomSheetFragment;

public final class ActionRunnable4 implements Runnable {
    // Selects which of the merged actions run() performs.
    public final int mode;
    /**
     * Untyped, so a target that does not match the mode only fails with ClassCastException when
     * run() executes, not at construction.
     */
    public final Object target;
    public final Object argument;

    public ActionRunnable4(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((IntentProcessor) this.target).process((Intent) this.argument);
                return;
            case 1:
                PlaylistEditorAdapter.PlaylistItemViewHolder playlistItemViewHolder = (PlaylistEditorAdapter.PlaylistItemViewHolder) this.target;
                GqlPlaylistItemOutput gqlPlaylistItemOutput = (GqlPlaylistItemOutput) this.argument;
                // Without an ellipsize helper on the view holder, mode 1 does nothing.
                EllipsizeTextViewHelper ellipsizeTextViewHelper = playlistItemViewHolder.ellipsizeHelper;
                if (ellipsizeTextViewHelper != null) {
                    // The measured width is 0 until the view has been measured, so the title is
                    // only fitted correctly after layout.
                    int measuredWidth = playlistItemViewHolder.binding.titleView.getMeasuredWidth();
                    String title = gqlPlaylistItemOutput.title;
                    ellipsizeTextViewHelper.ellipsize(measuredWidth, title);
                    // The view comes from a reference that can return null; then the ellipsized
                    // text is computed but never shown.
                    TextView textView = ellipsizeTextViewHelper.viewRef.get();
                    if (textView != null) {
                        textView.setText(ellipsizeTextViewHelper.ellipsizedText);
                    }
                    return;
                }
                return;
            case 2:
                PlayScenarioActions.interrupt((PlayScenarioHandler) this.target, (PlaybackStatus) this.argument, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PAYMENT, 4);
                return;
            // Every mode other than 0, 1 and 2 lands here, so an unexpected mode value is treated
            // as the bottom sheet case.
            default:
                ((VerticalDramaPlayerBottomSheetFragment) this.target).updateSheetHeight((FrameLayout) this.argument);
                return;
        }
    }
}
