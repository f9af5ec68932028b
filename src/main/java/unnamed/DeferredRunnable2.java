/*
 * Runnable that does one of three jobs, chosen by kind, on a target cast to the type that job
 * needs. Kind 0 starts an entry animation from a search helper. Kind 1 closes the short drama
 * player when its finish state is true. Any other kind takes a pending map from a marked reference
 * under a lock and hands it to the owner.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredRunnable2 implements Runnable {
    /**
     * kind picks the branch in run(). target must be of the type that branch casts to, or run()
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DeferredRunnable2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final com.google.android.material.search.e helper = (com.google.android.material.search.e) target;
                final View view = helper.c;
                // The view is first shifted down by its full height. Then the AnimatorSet from
                // helper.h(true) starts, with listener c attached.
                view.setTranslationY(view.getHeight());
                final AnimatorSet animatorSet = helper.h(true);
                animatorSet.addListener(new com.google.android.material.search.c(helper));
                animatorSet.start();
                return;
            }
            case 1: {
                final ShortDramaPlayerActivity shortDramaPlayerActivity = (ShortDramaPlayerActivity) target;
                // The Boolean is unboxed, so a null value here throws NullPointerException.
                if ((Boolean) shortDramaPlayerActivity.requireViewModel().finishState.v.getValue()) {
                    shortDramaPlayerActivity.finishPlayer(true);
                }
                return;
            }
            default: {
                final c79.a keys = (c79.a) target;
                final AtomicReference<Runnable> pendingRunnable = keys.b;
                Map<String, String> map = null;
                // The pending Runnable slot is emptied before the marked check, whether or not a
                // map turns out to be waiting.
                pendingRunnable.set(null);
                // Under the lock on keys, the map is taken only when the mark is set, and the mark
                // is reset to false with the same reference. A second run without a new mark
                // therefore finds nothing.
                synchronized (keys) {
                    if (keys.a.isMarked()) {
                        map = keys.a.getReference().a();
                        final AtomicMarkableReference<hh4> reference = keys.a;
                        reference.set(reference.getReference(), false);
                    }
                }
                // The handoff to owner.a.h runs outside the lock, using owner.c and keys.c.
                if (map != null) {
                    final c79 owner = keys.this$0;
                    owner.a.h(owner.c, map, keys.c);
                }
                return;
            }
        }
    }
}
