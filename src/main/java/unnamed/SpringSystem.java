/*
 * Registry and scheduler for springs. createSpring registers a new SpringEntry under its id.
 * activateSpring adds a registered spring to the active set and, if the system was idle, starts
 * the Choreographer frame loop. The constructor links the frame loop back to this system.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SpringSystem {
    /**
     * CopyOnWriteArraySet allows these sets to be iterated while springs or listeners are added.
     */
    public final CopyOnWriteArraySet activeSprings = new CopyOnWriteArraySet();
    public final ChoreographerFrameLoop frameLoop;
    public boolean idle = true;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final HashMap springs = new HashMap();

    public SpringSystem(ChoreographerFrameLoop choreographerFrameLoop) {
        this.frameLoop = choreographerFrameLoop;
        choreographerFrameLoop.springSystem = this;
    }

    public static SpringSystem createInstance() {
        // Choreographer.getInstance needs a thread with a Looper, so this must be called from such
        // a thread.
        return new SpringSystem(new ChoreographerFrameLoop(Choreographer.getInstance()));
    }

    public final void activateSpring(String springId) {
        HashMap map = this.springs;
        SpringEntry spring = (SpringEntry) map.get(springId);
        if (spring != null) {
            this.activeSprings.add(spring);
            // idle is cleared before the loop starts, so later activations only add to the active
            // set.
            if (this.idle) {
                this.idle = false;
                ChoreographerFrameLoop frameLoop = this.frameLoop;
                Choreographer.FrameCallback frameCallback = frameLoop.frameCallback;
                Choreographer choreographer = frameLoop.choreographer;
                // A loop that is already running is left alone, avoiding a second callback.
                if (frameLoop.running) {
                    return;
                }
                frameLoop.running = true;
                // The last frame time is reset to now before the first frame is posted.
                frameLoop.lastFrameTimeMs = SystemClock.uptimeMillis();
                // The callback is removed before it is posted, so at most one copy is pending.
                choreographer.removeFrameCallback(frameCallback);
                choreographer.postFrameCallback(frameCallback);
                return;
            }
            return;
        }
        // An id that was never passed through createSpring throws here.
        throw new IllegalArgumentException(ArticleListMapper.concatStrings("springId ", springId, " does not reference a registered spring"));
    }

    public final SpringEntry createSpring() {
        SpringEntry spring = new SpringEntry(this);
        HashMap map = this.springs;
        String id = spring.id;
        // A second spring with an existing id throws instead of replacing the first.
        if (!map.containsKey(id)) {
            map.put(id, spring);
            return spring;
        }
        throw new IllegalArgumentException("spring is already registered");
    }
}
