/*
 * Builds Handlers for a Looper, asynchronous where the platform allows, and wraps a main-looper
 * one through tr3 as uiDispatcher.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null
    /**
     * Any exception in building the handler or in tr3 leaves uiDispatcher null.
     */
    val uiDispatcher = runCatching {
        tr3(
            createHandler(Looper.getMainLooper()),
            false
        )
    }.getOrNull()

    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return method.invoke(null, looper) as Handler
        }

        // Below API 28 the reflected (Looper, Callback, Boolean) constructor gets true; if it is
        // absent, a plain Handler is returned.
        val (constructor, param) = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            ) to true
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, param)
    }
}
