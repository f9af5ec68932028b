/*
 * Runs one deferred call chosen by tag: 0 runs the task and then the callback's a(), 1 passes the
 * argument's v to onError, and any other tag hands a size to the outer instance's h.
 */
package unnamed;

public final class DispatchRunnable7 implements Runnable {

    public final int tag;

    public final Object target;

    public final Object argument;

    public DispatchRunnable7(Object target, int tag, Object argument) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 0:
                androidx.appcompat.app.e.c cb = (androidx.appcompat.app.e.c) target;
                Runnable task = (Runnable) argument;
                // getClass() throws NullPointerException on a null callback before the task runs;
                // the finally runs a() even when the task throws.
                cb.getClass();
                try {
                    task.run();
                } finally {
                    cb.a();
                }
                return;
            case 1:
                ((ResultCallback5) target).onError(((ic7) argument).v);
                return;
            default:
                androidx.media3.exoplayer.video.a.a_2 dispatcher = (androidx.media3.exoplayer.video.a.a_2) target;
                ie9 size = (ie9) argument;
                dispatcher.this$0.h.onVideoSizeChanged(size);
                return;
        }
    }
}
