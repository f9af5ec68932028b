/*
 * Orders int arrays in ascending order of their element 0.
 */
package unnamed;

import java.util.Comparator;

/**
 * "按照首个元素"顺序,升序。
 */
public final class ByFirstElementComparator implements Comparator<int[]> {
    @Override
    public final int compare(int[] left, int[] right) {
        // An empty array on either side throws ArrayIndexOutOfBoundsException.
        return left[0] - right[0];
    }

}
