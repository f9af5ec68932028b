/*
 * Feeds a shared constraint tracker's values into a coroutine producer as Blocked or Unconstrained
 * states. track registers a callback, then suspends until the producer closes and removes the
 * callback. The tracker's lock guards its listener set. The first listener starts the tracker and
 * the last one to leave stops it.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ConstraintTrackingContinuation(
    val controller: TrackedFilter<Any>
) {

    suspend fun track(producer: ProducerScope<ConstraintState>) {

        val listener = ListenerCallback(controller, producer)
        val tracker = controller.tracker

        synchronized(tracker.lock) {
            // A listener that is already registered is not seeded again.
            if (!tracker.listeners.add(listener)) return@synchronized

            // The first listener seeds the current value and starts the tracker.
            if (tracker.listeners.size == 1) {
                tracker.value = tracker.fetchValue()
                Logger2.get().log(
                    TAG,
                    "${tracker.javaClass.simpleName}: initial state = ${tracker.value}"
                )
                tracker.startListening()
            }

            // Each new listener gets the current value at once, so the collector has a state
            // before any change happens.
            listener.onChanged(tracker.value)
        }

        producer.awaitClose {
            ListenerRemover(controller, listener).remove()
        }
    }

    class ListenerCallback(
        val filter: TrackedFilter<Any>,
        val producer: ProducerScope<ConstraintState>
    ) : TrackerListener<Any> {
        override fun onChanged(value: Any) {

            val state = if (filter.isTracked(value)) {
                ConstraintState.Blocked(filter.count)
            } else {
                ConstraintState.Unconstrained
            }

            // trySend does not suspend, so a state that the channel rejects is dropped.
            producer.channel.trySend(state)
        }
    }

    class ListenerRemover(
        val controller: TrackedFilter<Any>,
        val listener: ListenerCallback
    ) {
        fun remove() {

            val tracker = controller.tracker

            synchronized(tracker.lock) {

                // The last listener to leave stops the tracker.
                if (tracker.listeners.remove(listener) &&
                    tracker.listeners.isEmpty()
                ) {
                    tracker.stopListening()
                }
            }
        }
    }
}
