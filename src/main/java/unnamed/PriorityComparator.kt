package unnamed

import com.zentevia.asiaplayplayerkit.thumbnailvtt.FILOExecutorService.ComparableTask
import java.util.Collections

/**
 * Orders LowPriorityQueue's waiting tasks oldest first: the reverse of ComparableTask's own order,
 * which puts the newest task at the head of the executor's queue.
 */
internal class PriorityComparator : Comparator<ComparableTask?> {
    private val reversed: Comparator<ComparableTask?> = Collections.reverseOrder()

    override fun compare(first: ComparableTask?, second: ComparableTask?): Int {
        return reversed.compare(first, second)
    }
}
