/*
 * Runs one of two actions chosen by mode. Mode 0 counts down the version field of a
 * getterLocksPendingException owner. Any other mode interrupts the owning PlayScenarioHandler's
 * playback as a user giving up payment. owner and payload are cast to the types the chosen mode
 * expects, so a mismatch throws ClassCastException.
 */
package unnamed;

public final class SwitchingRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public SwitchingRunnable(Object obj, int i, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                getterLocksPendingException getterlockspendingexception = (getterLocksPendingException) this.owner;
                // onCountdownFinished fires with the payload only when version reaches exactly 0.
                // Starting from 2, the first run leaves 1 and the second fires. A value already at
                // 0 or below goes negative and does not fire.
                int i = getterlockspendingexception.version - 1;
                getterlockspendingexception.version = i;
                if (i == 0) {
                    getterlockspendingexception.onCountdownFinished(this.payload);
                }
                break;
            default:
                PlayScenarioHandler playScenarioHandler = (PlayScenarioHandler) this.owner;
                PlaybackStatus playbackStatus = (PlaybackStatus) this.payload;
                // Makes the same interrupt call as ordinal 1 in PlayScenarioHandler's TRYME
                // consumer.
                WorkLoadHandler.interruptWorkLoad$default(playScenarioHandler, playbackStatus, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PAYMENT, 4);
                break;
        }
    }
}
