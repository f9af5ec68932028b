package com.zentevia.asiaplayplayerkit.thumbnailvtt

import android.content.Context
import android.os.Build
import android.util.Log
import com.zentevia.asiaplayplayerkit.util.PerformanceUtils
import java.util.Comparator
import java.util.PriorityQueue
import java.util.concurrent.FutureTask
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.Collections

/**
 * FILOExecutorService - First In, Last Out Executor Service
 *
 * A custom [ThreadPoolExecutor] implementation that prioritizes newer tasks over older ones.
 * This is particularly useful for scenarios like UI thumbnails where, upon user scrolling,
 * recent tasks are more relevant than older ones. The service ensures that the most recent
 * tasks have priority in execution.
 *
 * Features:
 * - Task prioritization using a Last-In-First-Out (LIFO) approach.
 * - Sizing of the thread pool based on available memory.
 * - Queue size management by cancelling the oldest waiting tasks.
 *
 * @property maxWaitingQueueSize The maximum number of tasks the waiting queue can hold.
 * Older tasks exceeding this limit will be evicted.
 */
@Suppress("KDocUnresolvedReference")
class FILOExecutorService(
    private val maxWaitingQueueSize: Int = DEFAULT_MAX_WAITING_QUEUE_SIZE,
    activeThreadSize: Int = MIN_ACTIVE_THREAD_SIZE,
    maxThreadSize: Int = DEFAULT_MAX_THREAD_SIZE,
    keepAliveTime: Long = 0,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    private val interruptRunningTaskWhenCancel: Boolean = true
) : ThreadPoolExecutor(
    activeThreadSize,
    maxThreadSize,
    keepAliveTime,
    unit,
    PriorityBlockingQueue(maxWaitingQueueSize)
), AutoCloseable {

    /**
     * MIN_ACTIVE_THREAD_SIZE is the core pool size used on every fallback path of
     * getInstanceByMemory.
     */
    companion object {
        const val MIN_ACTIVE_THREAD_SIZE = 1
        const val DEFAULT_MAX_THREAD_SIZE = 3

        const val DEFAULT_MAX_WAITING_QUEUE_SIZE = 4

        /**
         * Set to true to forward debugMsg text to logDebug; the message strings are built either
         * way, because arguments are evaluated before the call.
         */
        const val printDebugLog: Boolean = false

        // Logs the message only when debug logging is enabled
        private fun debugMsg(msg: String) {
            if (printDebugLog) {
                Log.d("FILOExecutorService", msg)
            }
        }

        /**
         * Creates an instance of [FILOExecutorService] tailored to device memory conditions.
         *
         * The method calculates the thread count, queue size, and thread pool size dynamically
         * based on available memory. The strategies are designed to prevent memory issues or
         * crashes, especially on devices with limited resources.
         *
         * @param context The application or activity context, used to retrieve memory information.
         * @return An instance of [FILOExecutorService] optimized for device memory conditions.
         */
        @JvmStatic
        fun getInstanceByMemory(context: Context): FILOExecutorService {
            val runTime = Runtime.getRuntime()
            // This is the heap still obtainable by this process, in KB: the heap limit minus what
            // is in use. For example, a 256 MB limit with 100 MB in use gives 159744.
            val jvmHeapFreeSizeK: Long =
                (runTime.maxMemory() - (runTime.totalMemory() - runTime.freeMemory())) / 1024

            val appCtx = context.applicationContext

            // Device memory information
            val memoryInfo = PerformanceUtils.getMemoryInfo(appCtx)
            val isLowMemory = memoryInfo?.lowMemory ?: false
            // A system low-memory flag forces zero so that the defaults are chosen below;
            // otherwise the smaller of availMem and the free heap is used.
            var totalMemoryLeft = if (isLowMemory) {
                0L
            } else memoryInfo?.let { Math.min(it.availMem / 1024, jvmHeapFreeSizeK) } ?: 0L

            // Fallback settings for low-memory conditions
            var fallbackWaitingQueueSize = DEFAULT_MAX_WAITING_QUEUE_SIZE
            var fallbackMaxThreadSize = DEFAULT_MAX_THREAD_SIZE

            // Without memory info, or with nothing left, use the default 4-slot queue and 1 to 3
            // threads.
            if (memoryInfo == null || isLowMemory || totalMemoryLeft <= 0) {
                return FILOExecutorService(
                    maxWaitingQueueSize = fallbackWaitingQueueSize,
                    activeThreadSize = MIN_ACTIVE_THREAD_SIZE,
                    maxThreadSize = fallbackMaxThreadSize
                )
            }

            // Enter high-memory usage scenario
            totalMemoryLeft -= 64 * 1024 // Reserve 64 MB
            val maxBitmapCacheSize =
                totalMemoryLeft / 2  // Allocate half of remaining memory for cache
            if (maxBitmapCacheSize > 0) {
                // Calculate thread pool and queue size
                val maxBitmapSize = 20 * 1024L  // Assume max size of a single bitmap is 20MB
                // Example: 256 MB left gives (262144 - 65536) / 2 = 98304 KB, and 98304 / 20480 =
                // 4 bitmaps.
                val maxRunningInstanceCount =
                    (maxBitmapCacheSize / maxBitmapSize).toInt() // Max number of bitmaps in memory

                // Both sizes are floored at the defaults, so with 4 bitmaps the queue holds 4 and
                // the pool runs 4 threads.
                val maxWaitingQueueSize =
                    Math.max(maxRunningInstanceCount, DEFAULT_MAX_WAITING_QUEUE_SIZE)
                val maxThreadSize = Math.max(maxRunningInstanceCount, DEFAULT_MAX_THREAD_SIZE)
                // Core equals max, so the pool keeps all its threads and the zero keep-alive has
                // no effect.
                val activeThreadSize = maxThreadSize  // Match active thread count to max threads

                return FILOExecutorService(
                    maxWaitingQueueSize = maxWaitingQueueSize,
                    activeThreadSize = activeThreadSize,
                    maxThreadSize = maxThreadSize
                )
            }

            // Fallback to defaults for medium memory scenarios
            return FILOExecutorService(
                maxWaitingQueueSize = fallbackWaitingQueueSize,
                activeThreadSize = MIN_ACTIVE_THREAD_SIZE,
                maxThreadSize = fallbackMaxThreadSize
            )
        }
    }

    /**
     * Ensures the waiting queue size does not exceed the specified [maxWaitingQueueSize].
     * If the queue has reached the limit, cancels the oldest waiting task that is not done yet.
     */
    private fun checkQueueSize() {
        // queue is the executor's PriorityBlockingQueue, which is unbounded, so this check is the
        // only thing holding it near maxWaitingQueueSize. Callers hold the queue lock.
        if (queue.size < maxWaitingQueueSize) {
            return
        }
        debugMsg("checkQueueSize: queue.size >= maxWaitingQueueSize: try to cancel lowest priority task")
        var cancelled = false
        // Tasks already done are discarded while searching. The loop stops after the first
        // successful cancel or when nothing is tracked; in the latter case the new task is still
        // added and the queue grows past the limit.
        while (!cancelled) {
            if (waitingTasks.isEmpty()) break
            // The head of waitingTasks is the smallest priority value, which is the oldest task
            // still tracked.
            val oldestRunnable: ComparableTask? = waitingTasks.poll()
            if (oldestRunnable?.isDone == false && queue.remove(oldestRunnable)) {
                debugMsg("checkQueueSize: lowest priority task: ${oldestRunnable.priority}")
                // A failed cancel still drops the task from tracking, since it was already polled,
                // and the loop moves on.
                cancelled = oldestRunnable.cancel(interruptRunningTaskWhenCancel)
                if (cancelled) {
                    // Removing it keeps the cancelled task from holding a queue slot until a
                    // worker dequeues it.
                    queue.remove(oldestRunnable)
                } else {
                    debugMsg("checkQueueSize: failed to cancel lowest priority task: ${oldestRunnable.priority}")
                }
            }
        }
    }

    /**
     * Releases the executor.
     * Called when the service is no longer in use.
     */
    override fun close() {
        shutdown()
    }

    /**
     * Executes a given [command] as part of the thread pool, respecting task priorities.
     *
     * @param command The task to be executed.
     */
    override fun execute(command: Runnable?) {
        // Only ComparableTask is queued; any other Runnable, or null, is ignored without running.
        if (command is ComparableTask) {
            // Locking the executor's queue serializes the size check, the offer and the hand-off;
            // waitingTasks is a plain PriorityQueue and relies on this lock.
            synchronized(queue) {
                checkQueueSize()
                // offer on an unbounded PriorityBlockingQueue does not return false, so the task
                // is normally tracked as well.
                if (!queue.offer(command)) {
                    debugMsg("execute: failed to add task to queue")
                } else {
                    waitingTasks.add(command)
                }

                // With a thread free, pass the head, which is the newest task, straight to the
                // pool, and stop tracking it so it cannot be chosen for eviction.
                if (activeCount < corePoolSize) {
                    val poll = queue.poll()
                    if (poll != null) {
                        super.execute(poll)
                        waitingTasks.remove(poll as? ComparableTask)
                    }
                }
            }
            // This is read outside the lock, so the size may already be stale.
            debugMsg("execute: queue.size: ${queue.size}")
        }
    }

    /**
     * A queue to maintain tasks that are waiting for execution.
     * The head of the queue is the task with the lowest priority (the oldest one).
     *
     * - **API level 24 and above**: Uses PriorityQueue's comparator constructor.
     * - **Older API levels**: Falls back to a customized priority queue implementation using [PriorityComparator].
     */
    private val waitingTasks: PriorityQueue<ComparableTask?> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // reverseOrder flips compareTo, so the head here is the oldest task, the opposite end
            // from the executor's queue.
            PriorityQueue<ComparableTask?>(Collections.reverseOrder<ComparableTask?>()) // lowest priority first
        } else {
            // A PriorityQueue constructor taking only a comparator exists from API 24 on.
            LowPriorityQueue()
        }

    /**
     * A custom implementation of [Future] that includes:
     * - Auto-incrementing priorities, comparable to implement LIFO (Last-In-First-Out) for tasks.
     *
     * @constructor Creates a task with a specified [runnable] and optional [result].
     */
    internal class ComparableTask @JvmOverloads internal constructor(runnable: Runnable, result: Any? = null) :
        FutureTask<Any?>(runnable, result),
        Comparable<ComparableTask> {

        /**
         * Tasks are numbered at construction, not at execute, so a task created earlier ranks
         * behind one created after it, even if it was submitted first.
         */
        val priority: Int = taskCounter.incrementAndGet()

        override fun run() {
            debugMsg("ComparableTask: run()")
            try {
                super.run()
                debugMsg("ComparableTask: priority: $priority: run()")
            } catch (e: InterruptedException) {
                // Log or handle the interruption
                Log.e("FILOExecutorService", "Task was interrupted", e)
                // Restore the flag so the pool worker still sees the interrupt.
                Thread.currentThread().interrupt()  // Preserve the interrupted status
            } catch (e: Exception) {
                // Catch and log other exceptions to prevent crashes
                Log.e("FILOExecutorService", "Error in task execution", e)
            }
        }

        /**
         * Compares tasks based on their [priority] in descending order.
         *
         * @param other The task to compare against.
         * @return A negative value if the current task has a higher priority,
         *         0 if they are equal, and a positive value if it has a lower priority.
         */
        override fun compareTo(other: ComparableTask): Int {
            // Example: priorities 7 and 5 give 5 - 7 = -2 for the task numbered 7, so newer tasks
            // head the executor's queue.
            return other.priority - priority // Higher priority value gets executed first
        }

        companion object {
            /**
             * The counter lives in the companion object, so every executor shares it.
             */
            private var taskCounter = AtomicInteger()

            /**
             * Resets the task counter to ensure clean sequence of task IDs.
             */
            fun resetTaskCounter() {
                taskCounter = AtomicInteger()
            }
        }
    }

    /**
     * Initializes the [FILOExecutorService] by resetting the task counter for fresh execution sequence.
     */
    init {
        // Every new executor restarts numbering at 1 for all executors, so tasks created before
        // this point can outrank later ones.
        ComparableTask.resetTaskCounter()
    }
}
