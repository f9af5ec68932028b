/*
 * Dialog click listener that runs the stored Runnable for any button, ignoring the dialog and
 * which button; a null runnable makes clicks do nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableClickListener2 implements DialogInterface.OnClickListener {
    public final Runnable action;

    public RunnableClickListener2(Runnable runnable) {
        this.action = runnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Runnable runnable = this.action;
        if (runnable != null) {
            runnable.run();
        }
    }
}
