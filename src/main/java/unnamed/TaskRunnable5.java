/*
 * Holds one of three deferred actions behind a Runnable, chosen by mode and run on an untyped
 * target cast inside run(). Mode 0 calls B on a player only when a flag on the receiver's outer
 * instance is set. Mode 1 clears a player activity's scenario and pending program and hides its
 * live reminder, and any other mode calls i() on a SearchView.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.google.android.material.search.SearchView;

public final class TaskRunnable5 implements Runnable {
    // Selects which of the merged actions run() performs.
    public final int mode;
    public final Object target;

    public TaskRunnable5(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                rn.a receiver = (rn.a) this.target;
                // Does nothing when the outer instance's d is false.
                if (receiver.this$0.d) {
                    ((androidx.media3.exoplayer.c.b) receiver.a).this$0.B(3, false);
                    return;
                }
                return;
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                // Both references are cleared before the view is touched, so they are reset even
                // when no reminder view exists.
                playerActivity.playScenario = null;
                playerActivity.pendingProgram = null;
                View view = playerActivity.liveRemindView;
                if (view != null) {
                    // 8 is View.GONE, so the reminder takes no layout space.
                    view.setVisibility(8);
                    return;
                }
                return;
            default:
                ((SearchView) this.target).i();
                return;
        }
    }
}
