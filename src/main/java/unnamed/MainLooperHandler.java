/*
 * Handler that delivers its messages on whichever looper the constructor receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandler extends Handler {

    public MainLooperHandler(Looper defaultCallbackLooper) {
        super(defaultCallbackLooper);
        Looper.getMainLooper();
    }
}
