/*
 * Runs one action on a stored target, chosen by kind. Kind 0 dismisses the web-view fragment's
 * page, 1 performs a queued action, 2 binds the carousel's current item, and any other kind calls
 * b() on the target.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable3(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        // Each branch casts the target, so its runtime type must match kind; a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            default: {
                ((androidx.mediarouter.media.k.d)this.target).b();
                return;
            }
            case 2: {
                ((HotPickCarousel)this.target).bindCurrentItem();
                return;
            }
            case 1: {
                ((ActionQueue.Action)this.target).perform();
                return;
            }
            case 0: {
                ((ZenteViaWebViewFragment)this.target).dismissPage();
                return;
            }
        }
    }
}
