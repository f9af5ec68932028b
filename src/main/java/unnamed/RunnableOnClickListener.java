/*
 * Adapts a DispatchRunnable2 into a dialog click listener: any button click runs it, ignoring the
 * dialog and which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableOnClickListener implements DialogInterface.OnClickListener {
    public final DispatchRunnable2 runnable;

    public RunnableOnClickListener(DispatchRunnable2 runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.runnable.run();
    }
}
