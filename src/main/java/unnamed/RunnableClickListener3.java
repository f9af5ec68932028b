/*
 * Dialog click listener that runs its ReleaseOrPayRunnable on every click, whichever dialog or
 * button raised it.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableClickListener3 implements DialogInterface.OnClickListener {
    public final ReleaseOrPayRunnable action;

    public RunnableClickListener3(ReleaseOrPayRunnable releaseOrPayRunnable) {
        this.action = releaseOrPayRunnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.run();
    }
}
