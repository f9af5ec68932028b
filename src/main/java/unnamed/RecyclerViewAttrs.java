/*
 * Holds integer constants. Only recyclerViewStyle is assigned in a static block, so unlike the
 * others it is not a compile-time constant: it is read from this class at run time rather than
 * copied into the code that uses it.
 */
package unnamed;

public final class RecyclerViewAttrs {
    public static final int fastScrollEnabled = 2130969178;

    public static final int fastScrollHorizontalThumbDrawable = 2130969179;

    public static final int fastScrollHorizontalTrackDrawable = 2130969180;

    public static final int fastScrollVerticalThumbDrawable = 2130969181;

    public static final int fastScrollVerticalTrackDrawable = 2130969182;

    public static final int layoutManager = 2130969356;

    public static final int recyclerViewStyle;

    public static final int reverseLayout = 2130969748;

    public static final int spanCount = 2130969842;

    public static final int stackFromEnd = 2130969853;

    static {
        recyclerViewStyle = 2130969737;
    }
}
