/*
 * Abstract Interpolator whose subclasses must also report a progress value through getProgress.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class FloatInterpolator implements Interpolator {
    public abstract float getProgress();
}
