/*
 * Repositions a showing popup when the control view's size changes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

public final class PlayerControlLayoutListener implements View.OnLayoutChangeListener {
    public final PlayerControlView playerControlView;

    public PlayerControlLayoutListener(PlayerControlView playerControlView) {
        this.playerControlView = playerControlView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        PlayerControlView playerControlView = this.playerControlView;
        int i9 = playerControlView.N;
        PopupWindow popupWindow = playerControlView.M;
        // Only a change in width or height counts; a move that keeps the size, or a hidden popup,
        // does nothing.
        if ((i3 - i != i7 - i5 || i4 - i2 != i8 - i6) && popupWindow.isShowing()) {
            playerControlView.u();
            // x is the control width minus the popup width minus N, and y places the popup above
            // the anchor by its height plus N; for example, 1080, 400 and 16 give x = 664. The -1
            // arguments keep the popup's size.
            popupWindow.update(view, playerControlView.getWidth() - popupWindow.getWidth() - i9, -popupWindow.getHeight() - i9, -1, -1);
        }
    }
}
