/*
 * Holds a named, possibly hidden group of child shapes. When asked for content it returns a new
 * f61 built from the drawable, the base layer, this group and the cache.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements w61 {
    public final boolean hidden;
    public final String name;
    public final List<w61> shapes;

    public ShapeGroup(String str, List<w61> list, boolean z) {
        this.name = str;
        this.shapes = list;
        this.hidden = z;
    }

    @Override
    public final e61 a(g15 lottieDrawable, i05 animatableCache, wx baseLayer) {
        return new f61(lottieDrawable, baseLayer, this, animatableCache);
    }

    @Override
    public final String toString() {
        // Each child's own toString appears through Arrays.toString. A null shape list throws
        // NullPointerException here.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
