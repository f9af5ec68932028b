/*
 * Unchecked Android runtime exception that carries only a message, which it passes straight to
 * AndroidRuntimeException.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class AppRuntimeException extends AndroidRuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
}
