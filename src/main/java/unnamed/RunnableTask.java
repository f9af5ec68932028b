/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 clears a price plan dialog holder's
 * dialog2 and then runs the given action; any other kind passes a counters object to the
 * dispatcher's video listener through onVideoDisabled.
 */
package unnamed;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object action;

    public RunnableTask(Object target, int kind, Object action) {
        this.kind = kind;
        this.target = target;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PricePlanDialogHolder pricePlanDialogHolder = (PricePlanDialogHolder) this.target;
                Runnable runnable = (Runnable) this.action;
                // The field is cleared before the action runs, so the action already finds no
                // dialog2 on the holder.
                pricePlanDialogHolder.dialog2 = null;
                runnable.run();
                return;
            default:
                androidx.media3.exoplayer.video.g.a dispatcher = (androidx.media3.exoplayer.video.g.a) this.target;
                nr1 counters = (nr1) this.action;
                // The empty synchronized block acquires and releases the counters' lock, which
                // makes writes that other threads made under that lock visible before the listener
                // reads them.
                synchronized (counters) {
                }
                androidx.media3.exoplayer.video.g videoListener = dispatcher.b;
                String text = AudioConstants.text;
                videoListener.onVideoDisabled(counters);
                return;
        }
    }
}
