package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The rating dialog's next-time button: logs the rating click as declined, as the accept button
 * (DialogClickHandler of the same kind) logs it accepted. The reminder was already counted when the
 * dialog was offered, so it comes again later.
 */
public final class DialogNextTimeListener implements DialogInterface.OnClickListener {
    public final Context context;
    /** The dialog's kind, as DialogClickHandler's: 1 is the rating request. */
    public final int kind;

    public DialogNextTimeListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EventBundleBuilder builder = new EventBundleBuilder();
        builder.setYesNo(false);
        builder.sendEvent(this.context, "NoMgmRatingClick");
    }
}
