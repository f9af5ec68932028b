/*
 * Wraps a reflected constructor as a function that calls it with the given throwable as its sole
 * argument.
 */
package unnamed

import java.lang.reflect.Constructor

class ThrowableConstructorFunction(
    val constructor: Constructor<*>,
) : (Throwable?) -> Throwable? {

    override fun invoke(throwable: Throwable?): Throwable? {
        return constructor.newInstance(throwable) as Throwable
    }
}
