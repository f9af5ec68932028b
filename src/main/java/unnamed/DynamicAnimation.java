/*
 * Base of a physics-driven animation that writes a float property on a target once per frame,
 * through an AnimationHandler frame callback. Six ViewProperty constants read and write scale,
 * rotation and alpha on a View. doAnimationFrame treats the instance as a SpringAnimation: it
 * steps the spring's value and velocity by the elapsed time and clamps the value to
 * minValue..maxValue. It then pushes the value to the target and update listeners through
 * setPropertyValue. On settling or on an end request, it unregisters itself and notifies the end
 * listeners.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> implements AnimationHandler.AnimationFrameCallback {
    /**
     * The target is cast to View through Object, so these properties need the runtime target to be
     * a View.
     */
    public static final ViewProperty SCALE_X = new ViewProperty(19) {
        @Override
        public final void setFraction(AnimationTarget object, float value) {
            ((View) (Object) object).setScaleX(value);
        }

        @Override
        public final float getFraction(AnimationTarget object) {
            return ((View) (Object) object).getScaleX();
        }
    };
    public static final ViewProperty SCALE_Y = new ViewProperty(19) {
        @Override
        public final void setFraction(AnimationTarget object, float value) {
            ((View) (Object) object).setScaleY(value);
        }

        @Override
        public final float getFraction(AnimationTarget object) {
            return ((View) (Object) object).getScaleY();
        }
    };
    public static final ViewProperty ROTATION = new ViewProperty(19) {
        @Override
        public final void setFraction(AnimationTarget object, float value) {
            ((View) (Object) object).setRotation(value);
        }

        @Override
        public final float getFraction(AnimationTarget object) {
            return ((View) (Object) object).getRotation();
        }
    };
    public static final ViewProperty ROTATION_X = new ViewProperty(19) {
        @Override
        public final void setFraction(AnimationTarget object, float value) {
            ((View) (Object) object).setRotationX(value);
        }

        @Override
        public final float getFraction(AnimationTarget object) {
            return ((View) (Object) object).getRotationX();
        }
    };
    public static final ViewProperty ROTATION_Y = new ViewProperty(19) {
        @Override
        public final void setFraction(AnimationTarget object, float value) {
            ((View) (Object) object).setRotationY(value);
        }

        @Override
        public final float getFraction(AnimationTarget object) {
            return ((View) (Object) object).getRotationY();
        }
    };
    public static final ViewProperty ALPHA = new ViewProperty(19) {
        @Override
        public final void setFraction(AnimationTarget object, float value) {
            ((View) (Object) object).setAlpha(value);
        }

        @Override
        public final float getFraction(AnimationTarget object) {
            return ((View) (Object) object).getAlpha();
        }
    };
    public float velocity;
    public float value;
    public boolean isRunning;
    public boolean isStarted;
    public final float maxValue;
    public final float minValue;
    public long lastUpdateTimeMs = 0;
    public final ArrayList<EndListener> endListeners = new ArrayList<>();
    public final ArrayList<UpdateListener> updateListeners = new ArrayList<>();
    public final AnimationTarget target;
    public final BarcodeWriterBase property;
    public final float minVisibleChange;

    public interface EndListener {
        void onEnd(float value);
    }

    public interface UpdateListener {
        void onUpdate(float value);
    }

    public static final class MassState {
        public float position;
        public float velocity;
    }

    public DynamicAnimation(final AnimationTarget target) {
        // The property is the static AnimationTarget.PROPERTY, not anything taken from the target
        // argument. minVisibleChange is 0.1 for the rotation constants, 0.00390625 for alpha and
        // both scale constants, and 1.0 for any other property.
        BarcodeWriterBase prop = AnimationTarget.PROPERTY;
        this.velocity = 0;
        this.value = Float.MAX_VALUE;
        this.isRunning = false;
        this.isStarted = false;
        this.maxValue = Float.MAX_VALUE;
        this.minValue = -Float.MAX_VALUE;
        this.target = target;
        this.property = prop;
        if (prop == ROTATION || prop == ROTATION_X || prop == ROTATION_Y) {
            this.minVisibleChange = 0.1f;
        } else if (prop == ALPHA) {
            this.minVisibleChange = 0.00390625f;
        } else if (prop != SCALE_X && prop != SCALE_Y) {
            this.minVisibleChange = 1.0f;
        } else {
            this.minVisibleChange = 0.00390625f;
        }
    }

    @Override
    public final boolean doAnimationFrame(long frameTime) {
        long previousFrameTime = this.lastUpdateTimeMs;
        // A zero timestamp marks the first frame: only the time is recorded and the current value
        // pushed, so the first real step has a measured deltaT.
        if (previousFrameTime == 0) {
            this.lastUpdateTimeMs = frameTime;
            setPropertyValue(this.value);
            return false;
        }
        long deltaT = frameTime - previousFrameTime;
        this.lastUpdateTimeMs = frameTime;
        // The cast requires any instance running this method to be a SpringAnimation. z first
        // holds its endRequested flag and later whether the spring has settled.
        SpringAnimation springAnimation = (SpringAnimation) this;
        boolean z = springAnimation.endRequested;
        // An end request jumps straight to the spring's final position with zero velocity and ends
        // the animation this frame. A pending position, which Float.MAX_VALUE marks as absent, is
        // applied first.
        if (z) {
            float pending = springAnimation.pendingPosition;
            if (pending != Float.MAX_VALUE) {
                springAnimation.spring.finalPosition = pending;
                springAnimation.pendingPosition = Float.MAX_VALUE;
            }
            springAnimation.value = (float) springAnimation.spring.finalPosition;
            springAnimation.velocity = 0.0f;
            springAnimation.endRequested = false;
        } else {
            // A pending final position takes effect mid-frame. Half of deltaT is stepped toward
            // the old target, then the new target is set and the second half steps from the
            // intermediate state; for example, deltaT 16 gives two 8 ms steps.
            if (springAnimation.pendingPosition != Float.MAX_VALUE) {
                SpringForce springForce = springAnimation.spring;
                double finalPosition = springForce.finalPosition;
                double currentValue = springAnimation.value;
                double currentVelocity = springAnimation.velocity;
                long halfDeltaT = deltaT / 2;
                DynamicAnimation.MassState updateValues = springForce.updateValues(currentValue, currentVelocity, halfDeltaT);
                SpringForce springForce2 = springAnimation.spring;
                springForce2.finalPosition = springAnimation.pendingPosition;
                springAnimation.pendingPosition = Float.MAX_VALUE;
                DynamicAnimation.MassState updateValues2 = springForce2.updateValues(updateValues.position, updateValues.velocity, halfDeltaT);
                springAnimation.value = updateValues2.position;
                springAnimation.velocity = updateValues2.velocity;
            } else {
                DynamicAnimation.MassState updateValues3 = springAnimation.spring.updateValues(this.value, this.velocity, deltaT);
                springAnimation.value = updateValues3.position;
                springAnimation.velocity = updateValues3.velocity;
            }
            // Clamped to minValue..maxValue before the settle test.
            float max = Math.max(springAnimation.value, springAnimation.minValue);
            springAnimation.value = max;
            float min = Math.min(max, springAnimation.maxValue);
            springAnimation.value = min;
            float currentSpeed = springAnimation.velocity;
            SpringForce springForce3 = springAnimation.spring;
            springForce3.getClass();
            // Settled when both the speed and the distance to the final position are under the
            // spring's thresholds; the value then snaps exactly to the final position.
            if (Math.abs(currentSpeed) < springForce3.velocityThreshold && Math.abs(min - ((float) springForce3.finalPosition)) < springForce3.valueThreshold) {
                springAnimation.value = (float) springAnimation.spring.finalPosition;
                springAnimation.velocity = 0.0f;
                z = true;
            } else {
                z = false;
            }
        }
        float unclamped = this.value;
        // Clamped again on every path, including the end-request jump, whose final position may
        // lie outside the range.
        this.value = Math.min(unclamped, this.maxValue);
        float max2 = Math.max(this.value, this.minValue);
        this.value = max2;
        setPropertyValue(max2);
        if (z) {
            this.isStarted = false;
            // Creates this thread's AnimationHandler if there is none yet. It then drops this
            // callback from callbackSet and nulls its slot in animationCallbacks, setting
            // listDirty, which leaves the list's indices unchanged.
            ThreadLocal<AnimationHandler> threadLocal = AnimationHandler.THREAD_LOCAL;
            if (threadLocal.get() == null) {
                threadLocal.set(new AnimationHandler());
            }
            AnimationHandler animationHandler = threadLocal.get();
            animationHandler.callbackSet.remove(this);
            ArrayList<AnimationHandler.AnimationFrameCallback> animationCallbacks = animationHandler.animationCallbacks;
            int indexOf = animationCallbacks.indexOf(this);
            if (indexOf >= 0) {
                animationCallbacks.set(indexOf, null);
                animationHandler.listDirty = true;
            }
            // Reset to 0 so that a restart treats its first frame as the initial one.
            this.lastUpdateTimeMs = 0;
            this.isRunning = false;
            // End listeners receive the clamped final value. Null entries are skipped here and
            // pruned afterward from the end, so removals don't shift entries not yet checked.
            for (int i = 0; i < this.endListeners.size(); i++) {
                if (this.endListeners.get(i) != null) {
                    this.endListeners.get(i).onEnd(this.value);
                }
            }
            for (int index = this.endListeners.size() - 1; index >= 0; index--) {
                if (this.endListeners.get(index) == null) {
                    this.endListeners.remove(index);
                }
            }
        }
        return z;
    }

    public final void setPropertyValue(float newValue) {
        this.property.setFraction(this.target, newValue);
        // Listeners receive this.value rather than newValue; the calls in doAnimationFrame pass
        // the current value, so the two match there. Null slots are pruned in reverse after
        // notification.
        for (int i = 0; i < this.updateListeners.size(); i++) {
            if (this.updateListeners.get(i) != null) {
                this.updateListeners.get(i).onUpdate(this.value);
            }
        }
        for (int index = this.updateListeners.size() - 1; index >= 0; index--) {
            if (this.updateListeners.get(index) == null) {
                this.updateListeners.remove(index);
            }
        }
    }

    public static abstract class ViewProperty extends BarcodeWriterBase {
        public ViewProperty(int kind) {
            super(kind);
        }
    }
}
