/*
 * Hands out reusable subscriber slots from a growable array and counts how many are in use.
 * allocateSlot and freeSlot change the array, the search cursor nextSlotIndex and activeSlotCount
 * while holding this object's monitor. After releasing the lock, they update the optional
 * subscription counter and resume any continuations returned by freeLocked. getSubscriptionCount
 * creates that counter lazily, seeded with the current active count, so later allocations and
 * frees move it by one.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class AbstractSlotSharedFlow<S : AbstractSharedFlowSlot<*>> {
    var slots: Array<S?>? = null // allocated when needed

    var nextSlotIndex = 0

    var subscriptionCountFlow: IntSharedState? = null

    abstract fun createSlot(): S

    abstract fun createSlotArray(): Array<S?>

    fun getSubscriptionCount(): IntSharedState = synchronized(this) {
        subscriptionCountFlow ?: IntSharedState(
            1,
            Int.MAX_VALUE,BufferOverflow.DROP_OLDEST)
            .also { it.value = activeSlotCount
                subscriptionCountFlow = it
            }
    }

    var activeSlotCount: Int = 0

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        val slot: S
        val subscriptionCount: IntSharedState?
        synchronized(this) {
            // Create the array on first use, double it when all slots are taken
            val slotArray = slots.let { current ->
                when {
                    current == null -> createSlotArray().also { slots = it }
                    // Growth happens only when every existing entry is active. For example, 4
                    // taken slots become an array of 8, with the new half null until the scan
                    // fills it.
                    activeSlotCount >= current.size -> current.copyOf(2 * current.size).also { slots = it }
                    else -> current
                }
            }
            var index = nextSlotIndex

            var candidate: S

            while (true) {
                candidate = slotArray[index] ?: createSlot().also { slotArray[index] = it } // create missing slot lazily

                index++
                if (index >= slotArray.size) index = 0

                // The loop ends only when allocateLocked accepts a slot. The index is moved past
                // the candidate before the check, so the cursor ends up one past the taken slot.
                if ((candidate as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break
            }

            nextSlotIndex = index
            activeSlotCount++
            slot = candidate
            subscriptionCount = subscriptionCountFlow
        }
        // The counter is updated outside the lock, using the reference captured inside it.
        subscriptionCount?.increment(1)
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        val subscriptionCount: IntSharedState?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            activeSlotCount--
            subscriptionCount = subscriptionCountFlow
            // Once no slots are active, the next search restarts from index 0.
            if (activeSlotCount == 0) nextSlotIndex = 0
            resumes = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Continuations are resumed only after the monitor is released, so resumed code does not
        // run while holding it.
        for (continuation in resumes) {
            continuation?.resume(Unit)
        }
        subscriptionCount?.increment(-1)
    }
}
