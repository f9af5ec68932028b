/*
 * Keeps a continuation in one object that can be handed to callbacks.
 */
package unnamed

import kotlin.coroutines.Continuation

class ContinuationHolder(context: Continuation<Any?>) {


    val continuation: Continuation<Any?>

    init {
        continuation = context
    }
}
