/*
 * Abstract base that makes its subclasses a CoroutineScope, with each subclass supplying its own
 * coroutineContext.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class CoroutineScopeHolder : CoroutineScope
