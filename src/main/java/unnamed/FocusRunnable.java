/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 focuses a View and posts a follow-up
 * action to it. Any other kind reports a null result to an ActivityHost callback.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.activity.ActivityHost;

public final class FocusRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FocusRunnable(Object obj, int n) {
        this.kind = n;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The target's cast depends on kind, so the constructor pairing must match: a View with 0,
        // a callback otherwise.
        switch (this.kind) {
            case 0: {
                View view = (View) this.target;
                view.requestFocus();
                view.post(new DeferredAction4(view, 4));
                return;
            }
            default: {
                ((ActivityHost.Callback) this.target).onResult(null);
                return;
            }
        }
    }
}
