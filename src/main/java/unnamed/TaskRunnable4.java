/*
 * Runnable that performs one of three deferred calls chosen by type, casting target and argument
 * to the types that call expects. Type 0 reports disabled audio, with its counters, to a listener.
 * Type 1 hands a GetCredentialException to a ke1. Any other type runs a y04 and reports the
 * outcome to a zp8.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;

public final class TaskRunnable4
implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The argument order is target, type, argument.
     */
    public TaskRunnable4(Object object, int n, Object object2) {
        this.type = n;
        this.target = object;
        this.argument = object2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                androidx.media3.exoplayer.audio.b.a dispatcher = (androidx.media3.exoplayer.audio.b.a)this.target;
                nr1 counters = (nr1)this.argument;
                // Taking the lock makes the counters' latest values visible to this thread.
                synchronized (counters) {
                }
                androidx.media3.exoplayer.audio.b listener = dispatcher.b;
                String staticValue = z99.a_4;
                listener.onAudioDisabled(counters);
                return;
            }
            case 1: {
                ((ke1)this.target).a((GetCredentialException)this.argument);
                return;
            }
            default: {
                y04 y042 = (y04)this.target;
                zp8 zp82 = (zp8)this.argument;
                try {
                    // An exception thrown by y042.a() or by zp82.b itself is passed to zp82.a, so
                    // both the success and the failure callback can run for a single call.
                    zp82.b(y042.a());
                }
                catch (Exception exception) {
                    zp82.a(exception);
                }
                return;
            }
        }
    }
}
