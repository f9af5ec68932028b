/*
 * Orders TimedCue objects by ascending startTime, using Long.compare so that large values cannot
 * overflow.
 */
package unnamed;

import java.util.Comparator;

public final class StartTimeComparator2 implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        return Long.compare(((TimedCue) o).startTime, ((TimedCue) o2).startTime);
    }
}
