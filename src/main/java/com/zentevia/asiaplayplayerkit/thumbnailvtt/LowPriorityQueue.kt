package com.zentevia.asiaplayplayerkit.thumbnailvtt

import com.zentevia.asiaplayplayerkit.thumbnailvtt.FILOExecutorService.ComparableTask
import java.util.Comparator
import java.util.PriorityQueue
import unnamed.PriorityComparator

/**
 * LowPriorityQueue - A custom priority queue for task management
 *
 * This class is used to manage waiting tasks on API levels below 24.
 * It extends [PriorityQueue] to provide a custom comparator, allowing
 * the ordering of tasks based on specific priority criteria.
 */
internal class LowPriorityQueue : PriorityQueue<ComparableTask?>() {

    // Holds a reference to the custom comparator used for task prioritization
    val priorityComparator = PriorityComparator()

    /**
     * Returns the custom comparator for the queue.
     * The comparator is used to determine the priority order of tasks in the queue.
     *
     * @return The custom comparator for this queue.
     */
    override fun comparator(): Comparator<in ComparableTask?> {
        // Reports priorityComparator as the ordering to callers that ask the queue for its
        // comparator; the instance is created once per queue.
        return priorityComparator
    }

    /**
     * Returns the custom comparator for the queue.
     * This method is used internally to manage task prioritization.
     *
     * @return The comparator instance used for task ordering in the queue.
     */
    fun getComparator(): Comparator<ComparableTask?> {
        // Returns the same instance as comparator(), typed as Comparator<ComparableTask?> so
        // callers need no wildcard cast.
        return priorityComparator
    }

    companion object {
        const val DEFAULT_SIZE: Int = 0
    }
}
