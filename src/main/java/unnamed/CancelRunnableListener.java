/*
 * Dialog cancel listener that runs the Runnable given at construction each time the dialog is
 * cancelled; a null Runnable makes a cancel do nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelRunnableListener implements DialogInterface.OnCancelListener
{
    public final Runnable runnable;
    
    public CancelRunnableListener(final Runnable runnable) {
        this.runnable = runnable;
    }
    
    public final void onCancel(final DialogInterface dialogInterface) {
        final Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}
