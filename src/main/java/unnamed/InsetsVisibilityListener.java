/*
 * Copies one bit of the controllable insets types into a shared AtomicBoolean whenever the
 * window's controllable insets change.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean visible;

    public InsetsVisibilityListener(AtomicBoolean visible) {
        this.visible = visible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController c, int types) {
        // Sets true only when the mask contains the bit of value 8; every other bit is ignored.
        this.visible.set((types & 8) != 0);
    }
}
