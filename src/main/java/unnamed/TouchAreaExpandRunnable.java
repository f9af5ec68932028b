/*
 * Enlarges the tap target of a reminder icon by installing a TouchDelegate on the icon's parent
 * view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpandRunnable implements Runnable {
    public final ReminderAnimator host;
    public final int padding;

    public TouchAreaExpandRunnable(ReminderAnimator reminderAnimator, int padding) {
        this.host = reminderAnimator;
        this.padding = padding;
    }

    @Override
    public final void run() {
        ReminderAnimator reminderAnimator = this.host;
        reminderAnimator.getClass();
        Rect rect = new Rect();
        reminderAnimator.iconView.getHitRect(rect);
        // Each side grows by padding, so a hit rect of (10,10,30,30) with padding 8 becomes
        // (2,2,38,38). getHitRect gives parent coordinates, which TouchDelegate expects, and
        // setTouchDelegate replaces any delegate the parent already had.
        rect.left -= this.padding;
        rect.bottom += this.padding;
        rect.right += this.padding;
        rect.top -= this.padding;
        ((View) reminderAnimator.iconView.getParent()).setTouchDelegate(new TouchDelegate(rect, reminderAnimator.iconView));
    }
}
