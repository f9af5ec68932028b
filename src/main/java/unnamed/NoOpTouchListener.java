/*
 * Touch listener that returns false for every event, so it never consumes one.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent e) {
        return false;
    }
}
