/*
 * Drives a per-frame spring simulation on the Choreographer. Each frame measures the time since
 * the last frame, advances every spring in the target's set with fixed one-millisecond Runge–Kutta
 * steps, and notifies listeners. The target, read from the base class, holds a copy-on-write set
 * of springs, a set of frame listeners, a stop flag and the loop that owns it. Listeners get a()
 * before the springs are stepped and b() after. The callback reposts itself each frame until the
 * target's flag stops the loop.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ChoreographerFrameLoop extends BaseCallback {

    public final Choreographer choreographer;
    public final Choreographer.FrameCallback frameCallback;
    /**
     * Must be true, along with a non-null target, for a frame to do any work; once it is false the
     * callback is not reposted.
     */
    public boolean running;
    /**
     * Uptime of the previous frame in milliseconds; the gap from it to the current uptime is the
     * time each spring advances.
     */
    public long lastFrameTimeMs;

    public ChoreographerFrameLoop(Choreographer choreographer) {
        super(5);
        this.choreographer = choreographer;
        this.frameCallback = new Choreographer.FrameCallback() {
            @Override
            public final void doFrame(long frameTimeNanos) {
                if (ChoreographerFrameLoop.this.running && (gf8) ChoreographerFrameLoop.this.target != null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    gf8 springSystem = (gf8) ChoreographerFrameLoop.this.target;
                    double elapsedMs = uptimeMillis - ChoreographerFrameLoop.this.lastFrameTimeMs;
                    CopyOnWriteArraySet activeSprings = springSystem.b;
                    CopyOnWriteArraySet listeners = springSystem.d;


                    for (hf8 listener : (CopyOnWriteArraySet<hf8>) listeners) {
                        listener.a();
                    }


                    // Iterating a CopyOnWriteArraySet walks a snapshot, so removing springs inside
                    // this loop does not disturb the iteration.
                    for (ue8 spring : (CopyOnWriteArraySet<ue8>) activeSprings) {
                        // A spring whose b() is true and whose i flag is already set is dropped
                        // from the set instead of being stepped.
                        if (spring.b() && spring.i) {
                            activeSprings.remove(spring);
                        } else {
                            double deltaTime = elapsedMs / 1000.0d;
                            ue8.a currentHistoricState = spring.e;
                            ue8.a currentState = spring.f;
                            ue8.a tempState = spring.d;
                            boolean isAtEquilibrium = spring.b();
                            if (!isAtEquilibrium || !spring.i) {
                                // Cap the step so a long frame gap does not destabilize the integration.
                                if (deltaTime > 0.064d) {
                                    deltaTime = 0.064d;
                                }
                                // k holds time not yet simulated, so a sub-millisecond remainder
                                // from this frame carries into the next one.
                                spring.k += deltaTime;
                                GaugePoint config = spring.a;
                                // tangentialAmount acts as stiffness and intrinsicPeriod as
                                // damping in the acceleration (end − position) · tension −
                                // friction · velocity.
                                double tension = config.tangentialAmount;
                                double friction = config.intrinsicPeriod;
                                // d holds the committed state, f the state after the latest step,
                                // and e the state from just before the final step of this frame.
                                double position = tempState.a;
                                double velocity = tempState.b;
                                double tempPosition = currentState.a;
                                double tempVelocity = currentState.b;
                                double remaining;
                                // Fixed 1 ms Runge-Kutta steps over the accumulated time.
                                while (true) {
                                    remaining = spring.k;
                                    if (!(remaining >= 0.001d)) {
                                        break;
                                    }
                                    spring.k = remaining - 0.001d;
                                    // True only on the last step of this frame, so e keeps the
                                    // state from before that step for the interpolation below.
                                    if (spring.k < 0.001d) {
                                        currentHistoricState.a = position;
                                        currentHistoricState.b = velocity;
                                    }
                                    double endValue = spring.h;
                                    // Each step takes four acceleration samples, at the start,
                                    // twice at the half step and at the end, and combines them
                                    // with weights 1, 2, 2, 1 over 6.
                                    double aAcceleration = (endValue - tempPosition) * tension - friction * velocity;
                                    double bVelocity = aAcceleration * 0.001d * 0.5d + velocity;
                                    double bAcceleration = (endValue - (velocity * 0.001d * 0.5d + position)) * tension
                                            - friction * bVelocity;
                                    double cVelocity = bAcceleration * 0.001d * 0.5d + velocity;
                                    double cAcceleration = (endValue - (bVelocity * 0.001d * 0.5d + position)) * tension
                                            - friction * cVelocity;
                                    tempPosition = cVelocity * 0.001d + position;
                                    tempVelocity = cAcceleration * 0.001d + velocity;
                                    position = ((bVelocity + cVelocity) * 2.0d + velocity + tempVelocity)
                                            * 0.16666666666666666d * 0.001d + position;
                                    velocity += ((bAcceleration + cAcceleration) * 2.0d + aAcceleration
                                            + ((endValue - tempPosition) * tension - friction * tempVelocity))
                                            * 0.16666666666666666d * 0.001d;
                                }
                                currentState.a = tempPosition;
                                currentState.b = tempVelocity;
                                tempState.a = position;
                                tempState.b = velocity;
                                if (remaining > 0.0d) {
                                    // Interpolate between the previous and the current step for the leftover time.
                                    double alpha = remaining / 0.001d;
                                    double previousPosition = currentHistoricState.a;
                                    double beta = 1.0d - alpha;
                                    tempState.a = previousPosition * beta + position * alpha;
                                    tempState.b = currentHistoricState.b * beta + velocity * alpha;
                                }

                                // The spring settles when b() reports true, or when the b flag is
                                // set, tension is positive and the position has passed the end
                                // value h coming from the start value g.
                                if (spring.b()
                                        || (spring.b
                                                && spring.a.tangentialAmount > 0.0d
                                                && ((spring.g < spring.h && tempState.a > spring.h)
                                                        || (spring.g > spring.h && tempState.a < spring.h)))) {
                                    // init for next endValue
                                    if (tension > 0.0d) {
                                        spring.g = spring.h;
                                        tempState.a = spring.g;
                                    } else {
                                        spring.h = tempState.a;
                                        spring.g = spring.h;
                                    }
                                    // The l callback with c runs only when a non-zero velocity is
                                    // zeroed here.
                                    if (0.0d != tempState.b) {
                                        tempState.b = 0.0d;
                                        spring.l.a(spring.c);
                                    }
                                    isAtEquilibrium = true;
                                }
                                if (spring.i) {
                                    spring.i = false;
                                }
                                // Every listener in j gets c() each frame, and also gets b() on a
                                // frame in which the spring settles.
                                boolean nowAtRest = false;
                                if (isAtEquilibrium) {
                                    spring.i = true;
                                    nowAtRest = true;
                                }
                                for (ef8 listener : spring.j) {
                                    listener.c(spring);
                                    if (nowAtRest) {
                                        listener.b(spring);
                                    }
                                }
                            }
                        }
                    }
                    // An empty spring set raises the target's e flag, which stops the loop after
                    // the closing listener pass.
                    if (activeSprings.isEmpty()) {
                        springSystem.e = true;
                    }
                    for (hf8 listener : (CopyOnWriteArraySet<hf8>) listeners) {
                        listener.b();
                    }
                    if (springSystem.e) {
                        // The loop stopped here is the one stored in the target's c field, not
                        // necessarily this instance.
                        ChoreographerFrameLoop frameLoop = springSystem.c;
                        frameLoop.running = false;
                        frameLoop.choreographer.removeFrameCallback(frameLoop.frameCallback);
                    }
                    ChoreographerFrameLoop.this.lastFrameTimeMs = uptimeMillis;
                    // This post also happens after a stop; the next frame then sees running false
                    // and returns, which ends the loop.
                    ChoreographerFrameLoop.this.choreographer.postFrameCallback(ChoreographerFrameLoop.this.frameCallback);
                }
            }
        };
    }
}
