/*
 * Wraps EdgeEffect calls that depend on the API level. On 31 and above it uses getDistance and
 * onPullDistance, catching any Throwable and falling back. Below 31 the distance is always 0 and a
 * pull uses the plain onPull and reports the whole delta as consumed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public static final class Api31Impl {
        public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
            try {
                return new EdgeEffect(context, attrs);
            } catch (Throwable th) {
                // If the attribute-based constructor throws, a plain EdgeEffect is built from the
                // context alone.
                return new EdgeEffect(context);
            }
        }

        public static float getDistanceApi31(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable th) {
                return 0.0f;
            }
        }

        public static float onPullDistanceApi31(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable th) {
                // On failure the pull is still applied with onPull, but 0 is returned.
                edgeEffect.onPull(deltaDistance, displacement);
                return 0.0f;
            }
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.getDistanceApi31(edgeEffect);
        }
        return 0.0f;
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.onPullDistanceApi31(edgeEffect, deltaDistance, displacement);
        }
        Api21Impl.onPullLegacy(edgeEffect, deltaDistance, displacement);
        // On older levels the full delta is returned, so an input of 0.2 reports 0.2.
        return deltaDistance;
    }

    public static final class Api21Impl {
        public static void onPullLegacy(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }
}
