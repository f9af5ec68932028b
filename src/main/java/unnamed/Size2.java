/*
 * Both dimensions are checked on construction, and instances compare by value; UNSPECIFIED holds
 * -1 for both.
 */
package unnamed;

/**
 * An immutable class to represent size of 2D things; -1 marks an unset dimension.
 */
public final class Size2 {
    public static final Size2 UNSPECIFIED = new Size2(-1, -1);
    public final int width, height;

    static {
        new Size2(0, 0);
        z99.M(0);
        z99.M(1);
    }

    public Size2(int width, int height) {
        // The condition passed to yqb.h is false for any negative value other than -1, such as -2.
        yqb.h(width == -1 || width >= 0);
        yqb.h(height == -1 || height >= 0);

        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        if (this == other)
            return true;

        if (other instanceof Size2) {
            Size2 that = (Size2) other;
            return this.width == that.width && this.height == that.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = this.width;
        // Width is rotated by 16 bits before height is xored in. For example, 1920x1080 gives
        // 0x07800000 ^ 0x438 = 0x07800438, and UNSPECIFIED hashes to 0.
        hash = (hash << 16) | (hash >>> 16);
        hash ^= this.height;
        return hash;
    }

    @Override
    public String toString() {
        // UNSPECIFIED prints as -1x-1.
        return width + "x" + height;
    }
}
