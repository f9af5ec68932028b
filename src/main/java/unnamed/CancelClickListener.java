/*
 * Completes a single-result emitter with DialogAction.CANCEL when the dialog button it is attached
 * to is clicked, whatever button index is passed in.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final SingleCreate2.Emitter callback;

    public CancelClickListener(SingleCreate2.Emitter emitter) {
        this.callback = emitter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callback.onSuccess(DialogAction.CANCEL);
    }
}
