/*
 * Context element interface for error handling, with a singleton ErrorHandlerFactory that serves
 * as its key in an element context.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ErrorHandler extends ElementContext.Element {

    final class ErrorHandlerFactory implements ElementContext.Key2<ErrorHandler>   {
        public static final ErrorHandlerFactory INSTANCE;

        static {
            INSTANCE = new ErrorHandlerFactory();
        }
    }

    /**
     * Implementations may throw reflection exceptions while handling the given throwable.
     */
    void handleError(Throwable th) throws IllegalAccessException, InvocationTargetException;

}
