/*
 * Adapts a Runnable to a dialog click listener, running it on every click whatever the dialog or
 * button.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableDialogClickListener implements DialogInterface.OnClickListener {
    public final Runnable callback;

    public RunnableDialogClickListener(Runnable dialogAction) {
        this.callback = dialogAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callback.run();
    }
}
