/*
 * Runs one of three actions on the stored target, chosen by kind: 0 applies visibility 8 to a
 * PlayerControlsHolder's overlay view, 1 shuts down a PlayerActivity, and any other value clears a
 * FlagController's flag.
 */
package unnamed;

import com.zentevia.asiaplay.activity.PlayerActivity;

public final class ActionRunnable5 implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlayerControlsHolder playerControlsHolder = (PlayerControlsHolder) this.target;
                playerControlsHolder.overlayView.setVisibility(8);
                return;
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                // The target must be a PlayerActivity or the cast throws. The player is released,
                // then the session, and only then is the activity finished.
                playerActivity.releasePlayer();
                playerActivity.releaseSession();
                playerActivity.finish();
                return;
            default:
                ((FlagController) this.target).setFlag(false);
                return;
        }
    }

    public ActionRunnable5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
