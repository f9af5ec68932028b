package unnamed;

import com.zentevia.asiaplay.utils.BrowseUtils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * kind selects the action: 0 confirms a work status and submits it; any other value opens the
 * app's store page and logs a rating click.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickHandler(Object first, int i, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                // For kind 0, first must be a WorkLoadHandler and second a StatusRecord, or the
                // cast fails.
                WorkHandlerBase handler = (WorkLoadHandler) this.first;
                StatusRecord status = (StatusRecord) this.second;
                handler.getClass();
                // Set before submit so the submitted record carries the confirmation.
                status.userConfirmed = true;
                handler.submit(status);
                return;
            }
            default: {
                // For other kinds, first is the activity that opens the link and second is the
                // context used for tracking.
                FragmentActivity activity = (FragmentActivity) this.first;
                Context context = (Context) this.second;
                BrowseUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=com.zentevia.asiaplay");
                TrackingEventBuilder builder = new TrackingEventBuilder();
                builder.setYesNo(true);
                builder.sendEvent(context, "NoMgmRatingClick");
                return;
            }
        }
    }
}
