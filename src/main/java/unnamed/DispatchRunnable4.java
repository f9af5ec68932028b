/*
 * Runnable with two jobs picked by kind. Kind 0 passes a TabSelection's position to a TabLayout.
 * Any other kind pushes the af7 sender's transport through qz8 at HIGHEST priority and then counts
 * down a latch that another thread can await.
 */
package unnamed;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * target and argument are cast by kind when run: a TabLayout and a TabSelection for kind 0,
     * and an af7 and a CountDownLatch otherwise.
     */
    public DispatchRunnable4(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Starts true and is cleared only when the transport is not an oz8.
        boolean isTransportImpl = true;
        switch (this.kind) {
            case 0:
                TabLayout tabLayout = (TabLayout) this.target;
                TabSelection tabSelection = (TabSelection) this.argument;
                tabLayout.m(tabLayout.i(tabSelection.position), true);
                return;
            default:
                af7 sender = (af7) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                try {
                    fz8<ac1> transport = sender.h;
                    au6 priority = au6.HIGHEST;
                    // Only an oz8 transport exposes the .a field used below, so any other type is
                    // logged and skipped.
                    if (!(transport instanceof oz8)) {
                        isTransportImpl = false;
                    }
                    if (isTransportImpl) {
                        // Priority HIGHEST is applied through e() on the transport's a field, and
                        // the result is passed to qz8 with the value 1.
                        jv transportContext = ((oz8) transport).a.e(priority);
                        qz8.a().d.a(transportContext, 1);
                    } else {
                        String tagWithPrefix = oy4.c("ForcedSender");
                        // The warning is written only when the tag is loggable at level 5, which
                        // is android.util.Log.WARN.
                        if (Log.isLoggable(tagWithPrefix, 5)) {
                            Log.w(tagWithPrefix, String.format("Expected instance of `TransportImpl`, got `%s`.", new Object[]{transport}));
                        }
                    }
                } catch (Exception ignored) {
                    // failures while forcing the send are ignored; the latch is released anyway
                }
                // The count-down sits outside the try, so a waiting thread is released whether the
                // send succeeded, was skipped or threw.
                countDownLatch.countDown();
                return;
        }
    }
}
