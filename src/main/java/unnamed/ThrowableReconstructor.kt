/*
 * Builds a new throwable of the constructor's class from the given throwable's message, and chains
 * the original as its cause.
 */
package unnamed

import java.lang.reflect.Constructor

class ThrowableReconstructor(
    private val constructor: Constructor<*>
) : (Throwable) -> Throwable {

    override fun invoke(throwable: Throwable): Throwable {
        // The constructor must take one message argument whose type accepts a possibly null
        // String.
        return (constructor.newInstance(throwable.message) as Throwable).apply {
            initCause(throwable)
        }
    }
}
