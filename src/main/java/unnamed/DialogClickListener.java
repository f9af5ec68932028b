package unnamed;

import android.content.DialogInterface;

/**
 * Runs the callback for any button; the button index n is ignored. A null callback makes clicks do
 * nothing.
 */
public final class DialogClickListener
implements DialogInterface.OnClickListener {
    public final e53 listener;

    public DialogClickListener(e53 callback) {
        this.listener = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        e53 callback = this.listener;
        if (callback != null) {
            callback.b();
        }
    }
}
