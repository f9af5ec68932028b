/*
 * Turns a back-key release into a click on the container, so the back key acts like tapping that
 * container.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class BackKeyHandler {
    public final ViewGroup container;
    public final View.OnClickListener clickListener;

    public BackKeyHandler(ViewGroup viewGroup, View.OnClickListener onClickListener) {
        this.container = viewGroup;
        this.clickListener = onClickListener;
    }

    /**
     * Returns null for a null event or anything but a back-key ACTION_UP, FALSE when no listener
     * is set, and TRUE after firing the listener with the container as the clicked view.
     */
    public final Boolean handleBackKey(KeyEvent keyEvent) {
        if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return null;
        }
        View.OnClickListener onClickListener = this.clickListener;
        if (onClickListener == null) {
            return Boolean.FALSE;
        }
        onClickListener.onClick(this.container);
        return Boolean.TRUE;
    }
}
