/*
 * Defers one of two actions until run, chosen by code: 0 reports argument as an error to a
 * ResultCallback5 target, and any other value interrupts a PlayScenarioHandler's work load as a
 * user give-up, using argument as its PlaybackStatus.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final int code;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(Object target, int code, Object argument) {
        this.code = code;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                ((ResultCallback5) this.target).onError(this.argument);
                return;
            default:
                WorkLoadHandler.interruptWorkLoad((PlayScenarioHandler) this.target, (PlaybackStatus) this.argument, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PAYMENT, 4);
                return;
        }
    }
}
