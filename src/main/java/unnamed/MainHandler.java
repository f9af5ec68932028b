/*
 * Handler bound to the Looper passed in; the result of the main-looper lookup in the constructor
 * is discarded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
