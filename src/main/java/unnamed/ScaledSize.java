/*
 * Mutable box of optional size, scale, bound and fit settings. scaledWidth and scaledHeight
 * multiply a size by its scale.
 */
package unnamed;

public final class ScaledSize {
    public Integer width;
    public Integer height;
    public Float widthScale;
    public Float heightScale;

    public Integer minWidth;
    public Integer minHeight;
    public Integer maxWidth;
    public Integer maxHeight;

    public Boolean fitWidth;
    public Boolean fitHeight;
    public Boolean keepAspect;

    public final int scaledWidth() {
        // Unboxes both fields, so a null in either throws NullPointerException. The product is
        // truncated, so 0.5 × 101 = 50.5 gives 50.
        return (int) (widthScale * width.intValue());
    }

    public final int scaledHeight() {
        return (int) (heightScale * height.intValue());
    }
}
