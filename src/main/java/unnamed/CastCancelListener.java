/*
 * Finishes the held CastActivity when a dialog it is registered on is cancelled, for example by
 * the back key or a touch outside the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.CastActivity;

public final class CastCancelListener implements DialogInterface.OnCancelListener {
    public final CastActivity activity;

    public CastCancelListener(CastActivity castActivity) {
        this.activity = castActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
