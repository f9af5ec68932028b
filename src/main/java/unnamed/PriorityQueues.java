/*
 * Creates a PriorityQueue ordered by the given comparator, or by natural ordering when it is null.
 */
package unnamed;

import java.util.Comparator;
import java.util.PriorityQueue;

public final class PriorityQueues {
    public static PriorityQueue create(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }
}
