/*
 * Pairs the RecyclerView attribute array with constants giving each attribute's index in it, so
 * the array and the constants must change together.
 */
package unnamed;

import com.zentevia.asiaplay.R;

public final class RecyclerViewStyleable {

    /**
     * Platform attributes sit at indices 0-2 and app attributes at 3-11; reordering breaks the
     * constants below.
     */
    public static final int[] RecyclerView = {
        android.R.attr.orientation, android.R.attr.clipToPadding,
        android.R.attr.descendantFocusability, R.attr.fastScrollEnabled,
        R.attr.fastScrollHorizontalThumbDrawable,
        R.attr.fastScrollHorizontalTrackDrawable,
        R.attr.fastScrollVerticalThumbDrawable,
        R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager,
        R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd
    };
    /**
     * The constants are sorted by name, not index; orientation is 0 although it is listed third.
     */
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
}
