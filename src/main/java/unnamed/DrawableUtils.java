package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Arrays;

public final class DrawableUtils {
    /**
     * Returns a Drawable using a given base and an overlay Drawable, with an optional centered
     * overlay size.
     *
     * @param base         drawable being set as base
     * @param overlay      drawable to overlay on top
     * @param forcelSize   target width of the overlay (or -1 to use the intrinsic width)
     * @param targetHeight target height of the overlay (or -1 to use the intrinsic height)
     * @return a new Drawable representing the layered one.
     */
    public static Drawable createSizedLayerDrawable(@Nullable Drawable base,
                                                    @Nullable Drawable overlay,
                                                    int forcelSize,
                                                    int targetHeight) {
        // If either drawable is null the other one is returned as it is, which may itself be null,
        // and no layer is built.
        if (base == null) {
            return overlay;
        } else if (overlay == null) {
            return base;
        }

        // Precompute the desired width and height if not specified already.
        if (forcelSize == -1) {
            forcelSize = overlay.getIntrinsicWidth();
            if (forcelSize == -1) {
                forcelSize = base.getIntrinsicWidth();
            }
        }
        if (targetHeight == -1) {
            targetHeight = overlay.getIntrinsicHeight();
            if (targetHeight == -1) {
                targetHeight = base.getIntrinsicHeight();
            }
        }

        // Shrink the overlay size to fit inside the base drawable.
        if (forcelSize > base.getIntrinsicWidth() ||
                targetHeight > base.getIntrinsicHeight()) {
            // Scale to fit, maintaining proportion.
            float targetRatio = (float) forcelSize / (float) targetHeight;
            // Worked example: base 100x50 has a ratio of 2.0 and overlay 120x40 has 3.0, so the
            // width becomes 100 and the height becomes (int)(100 / 3.0) = 33.
            float imageRatio = (float) base.getIntrinsicWidth() / (float) base.getIntrinsicHeight();
            if (targetRatio >= imageRatio) {
                // Target at least as wide as the base, scale target to match the base width.
                forcelSize = base.getIntrinsicWidth();
                targetHeight = (int) (forcelSize / targetRatio);
            } else {
                // Target taller than the base, scale target to match the base height.
                targetHeight = base.getIntrinsicHeight();
                // Worked example: overlay 40x120 has a ratio of about 0.33 on base 100x50, so the
                // height becomes 50 and the width becomes (int)(50 * 0.33) = 16.
                forcelSize = (int) (targetHeight * targetRatio);
            }
        }

        // Create layer drawable using combined below.
        LayerDrawable combined = new LayerDrawable(new Drawable[]{base, overlay});

        // Explicitly set the width and height of the overlay drawable according to the
        // calculation above to center it.
        combined.setLayerSize(1, forcelSize, targetHeight);
        // Index 1 is the overlay, because the array puts the base at 0.
        combined.setLayerGravity(1, Gravity.CENTER);

        return combined;
    }

    /**
     * Mutates the drawable and applies the tint mode when a tint is given.
     */
    public static Drawable tintDrawable(Drawable drawable, @Nullable ColorStateList tint, PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        if (tint != null) {
            // Mutate first so the tint-mode change does not spread to other drawables sharing the
            // same constant state.
            drawable = drawable.mutate();

            // The tint mode is only touched when a tint is given, and a null mode leaves the
            // current one in place.
            if (tintMode != null) {
                drawable.setTintMode(tintMode);
            }
        }
        return drawable;
    }

    /**
     * Add or create a state_checked entry in the given states array.
     */
    public static int[] addCheckedState(final int[] stateSet) {
        // The input array is never modified. It comes back unchanged when it already holds
        // state_checked, and otherwise a new array is returned.
        for (int i = 0; i < stateSet.length; i++) {
            int state = stateSet[i];
            if (state == android.R.attr.state_checked) {
                return stateSet;
            }
            // The first 0 counts as a free slot and the scan stops there. Example: {a, 0, 0}
            // becomes {a, state_checked, 0}.
            if (state == 0) {
                // Find the null entry and insert the state attribute there.
                int[] copy = stateSet.clone();
                copy[i] = android.R.attr.state_checked;
                return copy;
            }
        }

        // No null entry was found, so extend the array to insert the
        // state at the end.
        final int[] newSet = Arrays.copyOf(stateSet, stateSet.length + 1);
        newSet[stateSet.length] = android.R.attr.state_checked;
        return newSet;
    }

    /**
     * Get color state from drawable
     */
    @Nullable
    public static ColorStateList toColorStateList(@Nullable Drawable drawable) {
        // Any other type, including null, yields null. ColorStateListDrawable is only checked from
        // API 29, where the class exists.
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Sets the outline path, using Outline#setPath where available and the convex path otherwise.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        // API 30+ accepts any path. API 29 rejects non-convex paths with an exception, and older
        // levels are checked with isConvex before the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PathApi.setPath(outline, path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ConvexPathApi.setConvexPath(outline, path);
            } catch (IllegalArgumentException illegalArgumentException) {
                // Non-convex paths are rejected here; leave the outline unchanged.
            }
        } else {
            // Older versions only accept convex paths.
            if (path.isConvex()) {
                ConvexPathApi.setConvexPath(outline, path);
            }
        }
    }

    /**
     * Call only on API 30 and above.
     */
    public static final class PathApi {
        @RequiresApi(Build.VERSION_CODES.R)
        public static void setPath(Outline outline, Path path) {
            outline.setPath(path);
        }
    }

    public static final class ConvexPathApi {
        public static void setConvexPath(Outline outline, Path path) {
            outline.setConvexPath(path);
        }
    }
}
