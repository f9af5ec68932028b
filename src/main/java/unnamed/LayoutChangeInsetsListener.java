/*
 * One-shot layout listener. On the first layout change it sees, it unregisters itself, computes
 * the window's insets through DeviceUtils and hands them to the callback.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class LayoutChangeInsetsListener implements View.OnLayoutChangeListener {

    public final Window window;
    public final InsetsListener callback;

    public LayoutChangeInsetsListener(Window window, InsetsListener callback) {
        this.window = window;
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // It is removed before doing any work, so later layouts don't report insets again; the
        // eight bound values are ignored.
        view.removeOnLayoutChangeListener(this);
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        deviceUtils.getClass();
        WindowInsetsHolder insets = DeviceUtils.computeInsets(this.window);
        this.callback.onInsetsChanged(insets);
    }
}
