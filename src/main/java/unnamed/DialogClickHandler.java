package unnamed;

import com.zentevia.asiaplay.utils.BrowseUtils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * The rating dialog's accept button (kind 1, the only kind made): opens the app's store page and
 * logs the rating click.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // first is the activity that opens the link and second is the context used for tracking.
        FragmentActivity activity = (FragmentActivity) this.first;
        Context context = (Context) this.second;
        BrowseUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=com.zentevia.asiaplay");
        EventBundleBuilder builder = new EventBundleBuilder();
        builder.setYesNo(true);
        builder.sendEvent(context, "NoMgmRatingClick");
    }
}
