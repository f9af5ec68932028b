/*
 * Groups several per-view animations so they start together with a shared start delay and
 * interpolator, and reports one start and one end to an optional listener. start2 applies the
 * settings to each entry in animators and starts its view's animation, then marks the set running;
 * cancel stops each entry and clears running. The inner listener counts finished entries and fires
 * the set-level end once all of them have finished, then resets its own state and running so the
 * set can be started again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationSet {
    public Interpolator interpolator;
    public AnimationSetListener listener;
    public final ArrayList<ViewMetadata> animators = new ArrayList<>();
    /**
     * Shared by every entry, so the start is reported only on the first entry's start, and the end
     * only when finishedCount reaches animators.size(); with three entries, the third
     * onAnimationEnd triggers it.
     */
    public final JsonParser2 animationListener = new JsonParser2() {
        public boolean started = false;
        public int finishedCount = 0;

        @Override
        public final void onAnimationStart() {
            if (!this.started) {
                this.started = true;
                AnimationSetListener setListener = AnimationSet.this.listener;
                if (setListener != null) {
                    setListener.onAnimationStart();
                }
            }
        }

        @Override
        public final void onAnimationEnd() {
            int i = this.finishedCount + 1;
            this.finishedCount = i;
            if (i == AnimationSet.this.animators.size()) {
                AnimationSetListener setListener = AnimationSet.this.listener;
                if (setListener != null) {
                    setListener.onAnimationEnd();
                }
                this.finishedCount = 0;
                this.started = false;
                AnimationSet.this.running = false;
            }
        }
    };
    /**
     * A negative value means no delay is set; only values of 0 or more are pushed to the entries.
     */
    public long startDelay = -1;
    public boolean running = false;

    public final void start2() {
        // A second start2 while running does nothing, so entries are never restarted mid-run.
        if (this.running) {
            return;
        }
        ArrayList<ViewMetadata> arrayList = this.animators;
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            Object obj = arrayList.get(i2);
            i2++;
            ViewMetadata viewMetadata = (ViewMetadata) obj;
            long j = this.startDelay;
            if (j >= 0) {
                viewMetadata.setStartDelay(j);
            }
            Interpolator interpolator2 = this.interpolator;
            if (interpolator2 != null) {
                View view = viewMetadata.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator2);
                }
            }
            if (this.listener != null) {
                viewMetadata.setListener(this.animationListener);
            }
            // An entry whose viewRef returns null is skipped, and no animation is started for it.
            View view = viewMetadata.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }
        this.running = true;
    }

    public final void cancel() {
        if (!this.running) {
            return;
        }
        ArrayList<ViewMetadata> arrayList = this.animators;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.get(i2).cancel();
        }
        this.running = false;
    }
}
