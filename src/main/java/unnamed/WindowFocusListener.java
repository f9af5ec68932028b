/*
 * Watches window focus for one view. Only when focus is gained does it pass the view to se9.c.c;
 * losing focus does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final View view;

    public WindowFocusListener(View view) {
        this.view = view;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            WeakHashMap<View, yf9> viewMap = se9.a;
            se9.c.c(this.view);
        }
    }
}
