/*
 * Touch listener that mirrors touches onto a list of views: down presses them all, and up or
 * cancel releases them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class PressStateTouchListener implements View.OnTouchListener {
    public final List views;

    public PressStateTouchListener(List list) {
        this.views = list;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Any other action leaves the pressed state as it was.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean pressed = motionEvent.getAction() == MotionEvent.ACTION_DOWN;
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((View) it.next()).setPressed(pressed);
            }
            // Returns false in every case, so the touch event is not consumed here and other
            // handling still gets it.
            return false;
        }
        return false;
    }
}
