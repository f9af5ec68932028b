/*
 * Static precondition helpers that throw IllegalArgumentException or NullPointerException with a
 * given message, a drawable lookup through ih7, and an rv0 whose b() reports wall-clock
 * milliseconds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ValidationUtil implements rv0 {

    /**
     * The message comes first and is built by the caller even when the check passes.
     */
    public static void checkArgument(String errorMessage, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNotNull(Object object) {
        checkNotNullWithMessage("Argument must not be null", object);
    }

    public static void checkNotNullWithMessage(String errorMessage, Object object) {
        if (object == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    public static Drawable getDrawable(int i, Context context) {
        return ih7.d().f(i, context);
    }

    @Override // unnamed.rv0
    public long b() {
        // Wall-clock time, so it can jump when the device clock is changed.
        return System.currentTimeMillis();
    }
}
