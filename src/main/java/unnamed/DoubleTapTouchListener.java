/*
 * Touch listener that detects double taps, using the owner's lastTapTime and doubleTapArmed fields
 * as shared state.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapTouchListener implements View.OnTouchListener {
   public final AccessibilityViewHolder owner;

   public DoubleTapTouchListener(AccessibilityViewHolder owner) {
      this.owner = owner;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      if (event.getAction() == 1) {
         long now = System.currentTimeMillis();
         AccessibilityViewHolder owner = this.owner;
         long elapsed = now - owner.lastTapTime;
         // A tap more than 300 ms after the previous one is not a double tap.
         if (elapsed < 0L || elapsed > 300L) {
            owner.doubleTapArmed = false;
         }

         // onTap runs before the flag is re-armed, so it sees doubleTapArmed true only when the
         // previous tap came 0 to 300 ms earlier. For example, taps 200 ms apart keep the flag
         // set, while a clock that went backwards gives a negative gap and clears it.
         owner.onTap();
         owner.doubleTapArmed = true;
         owner.lastTapTime = System.currentTimeMillis();
      }

      // The event is never consumed, so the view's own touch handling still runs.
      return false;
   }
}
