/*
 * Waits for the first frame drawn in any registered activity. Each new activity gets a draw
 * listener on its decor view, and the first draw hands Util.w a runnable that calls
 * HardwareConfigState.b().h(), sets flag b, removes that listener and clears the activity set.
 * Once b is true, later calls to a return at once.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class FirstFrameWaiter implements FrameWaiter {
    /**
     * Weak-keyed set, so an activity is not kept reachable through it; add returns false for a
     * duplicate, which the guard in a relies on.
     */
    public final Set<Activity> a =
            Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    /**
     * Written from the runnable and read in a; volatile makes that write visible to other threads.
     */
    public volatile boolean b;

    public FirstFrameWaiter() { }

    public static void b(View view, ViewTreeObserver.OnDrawListener listener) {
        view.getViewTreeObserver().removeOnDrawListener(listener);
    }

    @Override
    public void a(final Activity activity) {
        // Skips work once the first frame has been seen or when this activity is already
        // registered, so each activity gets at most one listener.
        if (b || !a.add(activity)) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            // Captures the anonymous listener so the nested Runnable can pass it to b; inside run,
            // this would be the Runnable.
            private final ViewTreeObserver.OnDrawListener listener = this;
            @Override
            public void onDraw() {
                Util.w(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once after the first frame, then detaches the listener
                        HardwareConfigState.b().h();
                        FirstFrameWaiter.this.b = true;
                        FirstFrameWaiter.b(decorView, listener);
                        FirstFrameWaiter.this.a.clear();
                    }
                });
            }
        });
    }
}
