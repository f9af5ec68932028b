/*
 * Adapts an ActionRunnable to a dialog click listener. Any button runs it, and which button was
 * pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableClickListener4 implements DialogInterface.OnClickListener {
    public final ActionRunnable runnable;

    public RunnableClickListener4(ActionRunnable actionRunnable) {
        this.runnable = actionRunnable;
    }

    @Override 
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.runnable.run();
    }
}
