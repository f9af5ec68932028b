/*
 * Describes a shape by four corner treatments, four corner sizes and four edges, built through the
 * Builder and turned back into one by toBuilder. The style readers resolve each corner from a
 * theme's shape appearance: a per-corner attribute wins, then the overall cornerFamily or
 * cornerSize attribute, then family 0 or the caller's default size. isRoundRect tells whether the
 * model is a plain rectangle with one round corner size for given bounds, and transformCornerSizes
 * derives a new model in which only the sizes are mapped. Models and builders share the part
 * objects by reference rather than copying them.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeModel {
    public static final RelativeCornerMeasure HALF_SIZE_CORNER = new RelativeCornerMeasure(0.5f);
    /**
     * If a part object held here is changed, every model and builder holding the same reference
     * sees the change.
     */
    public EdgeShape bottomEdge;
    public ImageRadiusUtils bottomLeftCorner;
    public CornerMeasure bottomLeftCornerSize;
    public ImageRadiusUtils bottomRightCorner;
    public CornerMeasure bottomRightCornerSize;
    public EdgeShape leftEdge;
    public EdgeShape rightEdge;

    public ImageRadiusUtils topLeftCorner;
    public CornerMeasure topLeftCornerSize;
    public ImageRadiusUtils topRightCorner;
    public CornerMeasure topRightCornerSize;
    public EdgeShape topEdge;

    /**
     * Mutable collector of the twelve shape parts; build copies its current references into a new
     * model, so later setter calls do not affect models already built.
     */
    public static final class Builder {
        public EdgeShape bottomEdge;
        public ImageRadiusUtils bottomLeftCorner;
        public CornerMeasure bottomLeftCornerSize;
        public ImageRadiusUtils bottomRightCorner;
        public CornerMeasure bottomRightCornerSize;
        public EdgeShape leftEdge;
        public EdgeShape rightEdge;

        public ImageRadiusUtils topLeftCorner;
        public CornerMeasure topLeftCornerSize;
        public ImageRadiusUtils topRightCorner;
        public CornerMeasure topRightCornerSize;
        public EdgeShape topEdge;

        /**
         * Defaults are round corners of size 0 and plain edges, each part a separate instance.
         */
        public Builder() {
            float f = 0.0f;
            this.topLeftCorner = new RoundCorner();
            this.topLeftCornerSize = new FixedCornerMeasure(f);
            this.topRightCorner = new RoundCorner();
            this.bottomRightCorner = new RoundCorner();
            this.bottomLeftCorner = new RoundCorner();
            this.topRightCornerSize = new FixedCornerMeasure(f);
            this.bottomRightCornerSize = new FixedCornerMeasure(f);
            this.bottomLeftCornerSize = new FixedCornerMeasure(f);
            this.topEdge = new EdgeShape();
            this.rightEdge = new EdgeShape();
            this.bottomEdge = new EdgeShape();
            this.leftEdge = new EdgeShape();
        }

        // leaves every field unset
        public Builder(int unused) {
        }

        public final ShapeModel build() {
            // Uses the constructor that sets nothing, because every field is assigned right below
            // and default parts would only be made and thrown away.
            ShapeModel shapeModel = new ShapeModel(0);
            shapeModel.topLeftCorner = this.topLeftCorner;
            shapeModel.topRightCorner = this.topRightCorner;
            shapeModel.bottomRightCorner = this.bottomRightCorner;
            shapeModel.bottomLeftCorner = this.bottomLeftCorner;
            shapeModel.topLeftCornerSize = this.topLeftCornerSize;
            shapeModel.topRightCornerSize = this.topRightCornerSize;
            shapeModel.bottomRightCornerSize = this.bottomRightCornerSize;
            shapeModel.bottomLeftCornerSize = this.bottomLeftCornerSize;
            shapeModel.topEdge = this.topEdge;
            shapeModel.rightEdge = this.rightEdge;
            shapeModel.bottomEdge = this.bottomEdge;
            shapeModel.leftEdge = this.leftEdge;
            return shapeModel;
        }

        /**
         * Each corner gets its own FixedCornerMeasure of the same value, replacing any relative
         * size set before.
         */
        public final void setAllCornerSizes(float f) {
            setTopLeftCornerSize(f);
            setTopRightCornerSize(f);
            setBottomRightCornerSize(f);
            setBottomLeftCornerSize(f);
        }

        public final void setBottomLeftCornerSize(float f) {
            this.bottomLeftCornerSize = new FixedCornerMeasure(f);
        }

        public final void setBottomRightCornerSize(float f) {
            this.bottomRightCornerSize = new FixedCornerMeasure(f);
        }

        public final void setTopLeftCornerSize(float f) {
            this.topLeftCornerSize = new FixedCornerMeasure(f);
        }

        public final void setTopRightCornerSize(float f) {
            this.topRightCornerSize = new FixedCornerMeasure(f);
        }
    }

    public interface CornerSizeTransform {
        CornerMeasure transform(CornerMeasure cornerSize);
    }

    /**
     * Same defaults as the Builder's no-argument constructor.
     */
    public ShapeModel() {
        float f = 0.0f;
        this.topLeftCorner = new RoundCorner();
        this.topLeftCornerSize = new FixedCornerMeasure(f);
        this.topRightCorner = new RoundCorner();
        this.bottomRightCorner = new RoundCorner();
        this.bottomLeftCorner = new RoundCorner();
        this.topRightCornerSize = new FixedCornerMeasure(f);
        this.bottomRightCornerSize = new FixedCornerMeasure(f);
        this.bottomLeftCornerSize = new FixedCornerMeasure(f);
        this.topEdge = new EdgeShape();
        this.rightEdge = new EdgeShape();
        this.bottomEdge = new EdgeShape();
        this.leftEdge = new EdgeShape();
    }

    // leaves every field unset
    public ShapeModel(int unused) {
    }

    /**
     * Reads shape appearance style i with optional overlay style i2, using a fixed size of 0
     * wherever no corner size attribute is set.
     */
    public static Builder fromStyle(Context context, int i, int i2) {
        return fromStyleWithOverlay(context, i, i2, new FixedCornerMeasure(0));
    }

    public static Builder fromStyleWithOverlay(Context context, int i, int i2, CornerMeasure cornerSize) {
        // The overlay theme is layered over the base style, so its attributes take precedence; an
        // i2 of 0 means no overlay.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        if (i2 != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, i2);
        }
        TypedArray obtainStyledAttributes = contextThemeWrapper.obtainStyledAttributes(Styleable.ShapeAppearance);
        try {
            // Family values cascade: a per-corner family falls back to cornerFamily, which falls
            // back to 0. With cornerFamily 1 and only cornerFamilyTopLeft 0 set, top left gets 0
            // and the other three get 1.
            int i3 = obtainStyledAttributes.getInt(Styleable.ShapeAppearance_cornerFamily, 0);
            int i4 = obtainStyledAttributes.getInt(Styleable.ShapeAppearance_cornerFamilyTopLeft, i3);
            int i5 = obtainStyledAttributes.getInt(Styleable.ShapeAppearance_cornerFamilyTopRight, i3);
            int i6 = obtainStyledAttributes.getInt(Styleable.ShapeAppearance_cornerFamilyBottomRight, i3);
            int i7 = obtainStyledAttributes.getInt(Styleable.ShapeAppearance_cornerFamilyBottomLeft, i3);
            // Sizes cascade the same way, with the overall size falling back to the caller's
            // default.
            CornerMeasure readCornerSize = readCornerSize(obtainStyledAttributes, Styleable.ShapeAppearance_cornerSize, cornerSize);
            CornerMeasure readCornerSize2 = readCornerSize(obtainStyledAttributes, Styleable.ShapeAppearance_cornerSizeTopLeft, readCornerSize);
            CornerMeasure readCornerSize3 = readCornerSize(obtainStyledAttributes, Styleable.ShapeAppearance_cornerSizeTopRight, readCornerSize);
            CornerMeasure readCornerSize4 = readCornerSize(obtainStyledAttributes, Styleable.ShapeAppearance_cornerSizeBottomRight, readCornerSize);
            CornerMeasure readCornerSize5 = readCornerSize(obtainStyledAttributes, Styleable.ShapeAppearance_cornerSizeBottomLeft, readCornerSize);
            // Edges keep the Builder defaults, since no edge attributes are read from the style.
            Builder builder = new Builder();
            builder.topLeftCorner = ShapeElevationUtils.createStrategy(i4);
            builder.topLeftCornerSize = readCornerSize2;
            builder.topRightCorner = ShapeElevationUtils.createStrategy(i5);
            builder.topRightCornerSize = readCornerSize3;
            builder.bottomRightCorner = ShapeElevationUtils.createStrategy(i6);
            builder.bottomRightCornerSize = readCornerSize4;
            builder.bottomLeftCorner = ShapeElevationUtils.createStrategy(i7);
            builder.bottomLeftCornerSize = readCornerSize5;
            return builder;
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws; the array must
            // not be used after this.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Resolves the view's shapeAppearance and overlay style ids from the attribute set, with i and
     * i2 as the default style attribute and resource, then reads the corners from those styles.
     */
    public static Builder fromAttributeSetWithOverlay(Context context, AttributeSet attributeSet, int i, int i2, CornerMeasure cornerSize) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.MaterialShape, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(Styleable.MaterialShape_shapeAppearance, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(Styleable.MaterialShape_shapeAppearanceOverlay, 0);
        // The array is recycled before the styles are read, because only the two ids are needed
        // from it; an unset id stays 0.
        obtainStyledAttributes.recycle();
        return fromStyleWithOverlay(context, resourceId, resourceId2, cornerSize);
    }

    public static Builder fromAttributeSet(Context context, AttributeSet attributeSet, int i, int i2) {
        return fromAttributeSetWithOverlay(context, attributeSet, i, i2, new FixedCornerMeasure(0));
    }

    /**
     * Converts one attribute into a measure by its TypedValue type. Type 5 is a dimension, rounded
     * to whole pixels for the current display, so 8dp at density 2 gives 16. Type 6 is a fraction,
     * so 50% gives a relative 0.5. Any other type, or a missing attribute, returns the fallback.
     */
    public static CornerMeasure readCornerSize(TypedArray typedArray, int i, CornerMeasure cornerSize) {
        TypedValue peekValue = typedArray.peekValue(i);
        if (peekValue != null) {
            int i2 = peekValue.type;
            if (i2 == 5) {
                return new FixedCornerMeasure((float) TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
            }
            if (i2 == 6) {
                return new RelativeCornerMeasure(peekValue.getFraction(1.0f, 1.0f));
            }
        }
        return cornerSize;
    }

    /**
     * Requires all four edges to be exactly EdgeShape and not a subclass, all four sizes to be
     * equal once resolved against rectF, and all four corners to be RoundCorner or a subclass.
     * Sizes 8, 8, 8 and 4 fail. A relative size and a fixed size can match for one rect and differ
     * for another.
     */
    public final boolean isRoundRect(RectF rectF) {
        boolean z;
        boolean z5 = this.leftEdge.getClass().equals(EdgeShape.class) && this.rightEdge.getClass().equals(EdgeShape.class) && this.topEdge.getClass().equals(EdgeShape.class) && this.bottomEdge.getClass().equals(EdgeShape.class);
        float cornerSize = this.topLeftCornerSize.getCornerSize(rectF);
        if (this.topRightCornerSize.getCornerSize(rectF) == cornerSize && this.bottomLeftCornerSize.getCornerSize(rectF) == cornerSize && this.bottomRightCornerSize.getCornerSize(rectF) == cornerSize) {
            z = true;
        } else {
            z = false;
        }
        boolean z2 = this.topRightCorner instanceof RoundCorner && this.topLeftCorner instanceof RoundCorner
                && this.bottomRightCorner instanceof RoundCorner && this.bottomLeftCorner instanceof RoundCorner;
        return z5 && z && z2;
    }

    /**
     * Starts from a default builder and overwrites all twelve parts, so the builder holds the same
     * references as this model.
     */
    public final Builder toBuilder() {
        Builder builder = new Builder();
        builder.topLeftCorner = this.topLeftCorner;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCorner = this.topRightCorner;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        builder.topEdge = this.topEdge;
        builder.rightEdge = this.rightEdge;
        builder.bottomEdge = this.bottomEdge;
        builder.leftEdge = this.leftEdge;
        return builder;
    }

    /**
     * Only the four sizes pass through the transform; corners and edges are carried over by
     * reference, and this model is left unchanged.
     */
    public final ShapeModel transformCornerSizes(CornerSizeTransform cornerSizeTransform) {
        Builder builder = toBuilder();
        builder.topLeftCornerSize = cornerSizeTransform.transform(this.topLeftCornerSize);
        builder.topRightCornerSize = cornerSizeTransform.transform(this.topRightCornerSize);
        builder.bottomLeftCornerSize = cornerSizeTransform.transform(this.bottomLeftCornerSize);
        builder.bottomRightCornerSize = cornerSizeTransform.transform(this.bottomRightCornerSize);
        return builder.build();
    }
}
