/*
 * Gives an unfocused view focus on touch, then returns false so normal touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(!v.hasFocus())
            v.requestFocus();
        return false;
    }
}
