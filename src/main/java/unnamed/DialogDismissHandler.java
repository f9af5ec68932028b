/*
 * On error, dismisses the dialog it was built with if that dialog is still showing, clears the
 * owner's dialog field, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DialogDismissHandler implements Callback {

    public final androidx.appcompat.app.d dialog;
    public final LiveTVDialogController owner;

    public DialogDismissHandler(LiveTVDialogController liveTVDialogController, androidx.appcompat.app.d dialog) {
        this.dialog = dialog;
        this.owner = liveTVDialogController;
    }

    @Override
    public final Object onErrorDismiss(Object value) {
        Throwable error = (Throwable) value;

        androidx.appcompat.app.d dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The identity check clears the owner's field only when it still points to this handler's
        // dialog, so a newer dialog stored there stays in place.
        if (this.owner.dialog == dialog) {
            this.owner.dialog = null;
        }

        return Unit.INSTANCE;
    }
}
