package unnamed;

public final class RangeSelector {
    public static final RangeSelector INSTANCE = new RangeSelector();

    // Maps a zero-based index to its one-based value; anything outside 0..5 yields 1.
    public static int nextInRange(int i) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int index = 0; index < 6; index++) {
            int value = values[index];
            int ordinal = value - 1;
            // The table holds only 1 through 6, so this branch is never taken.
            if (value == 0) {
                throw null;
            }
            if (ordinal == i) {
                return value;
            }
        }
        // For example, -1 or 6 both land here and give 1.
        return 1;
    }
}
