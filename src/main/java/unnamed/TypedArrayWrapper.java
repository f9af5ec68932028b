/*
 * Wraps a styled-attribute TypedArray with its context. Colors, drawables and fonts given as
 * resource references are loaded through the app's loaders; other values come from the array
 * itself. Build it with obtain or obtainWithStyle, read the attributes, then call recycle once;
 * the array must not be read after that.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class TypedArrayWrapper {
    /**
     * Created on first use and reused by every later getFont call on this wrapper.
     */
    public TypedValue cachedValue;
    public final Context context;
    public final TypedArray typedArray;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs));
    }

    public static TypedArrayWrapper obtainWithStyle(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public final ColorStateList getColorStateList(int index) {
        int resourceId;
        // A resource reference goes through the loader; a literal color, or a null result from the
        // loader, falls back to the array's own value.
        if (this.typedArray.hasValue(index) && (resourceId = this.typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = ColorStateListLoader.loadColorStateList(resourceId, this.context);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return this.typedArray.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        int resourceId;
        if (this.typedArray.hasValue(index) && (resourceId = this.typedArray.getResourceId(index, 0)) != 0) {
            // With a resource ID the loader's result is returned even if it is null; only
            // attributes without one fall back to the array.
            return DrawableLoader.loadDrawable(resourceId, this.context);
        }
        return this.typedArray.getDrawable(index);
    }

    public final Drawable getCachedDrawable(int index) {
        int resourceId;
        Drawable drawable;
        // Unlike getDrawable, an attribute without a resource reference gives null instead of the
        // array's value.
        if (!this.typedArray.hasValue(index) || (resourceId = this.typedArray.getResourceId(index, 0)) == 0) {
            return null;
        }
        DrawableManager drawableManager = DrawableManager.get();
        Context context = this.context;
        // The manager is shared, so its lock serializes this fetch with other callers that lock
        // it.
        synchronized (drawableManager) {
            drawable = drawableManager.resourceManager.fetchDrawable(resourceId, context, true);
        }
        return drawable;
    }

    public final Typeface getFont(int index, int style, FontResources.FontCallback callback) {
        int resourceId = this.typedArray.getResourceId(index, 0);
        // A font must be a resource reference; an unset or literal attribute gives null.
        if (resourceId == 0) {
            return null;
        }
        if (this.cachedValue == null) {
            this.cachedValue = new TypedValue();
        }
        TypedValue typedValue = this.cachedValue;
        ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValueCache;
        Context context = this.context;
        // A restricted context gets null instead of a loaded font.
        if (context.isRestricted()) {
            return null;
        }
        return ResourceCache.loadFont(context, resourceId, typedValue, style, callback, true, false);
    }

    public final void recycle() {
        this.typedArray.recycle();
    }
}
