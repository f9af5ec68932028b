package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A step posted on a view to run once it is laid out; actionId 0 moves the focus into the view
 * (the first code box) and opens the soft keyboard for it.
 */
public final class DeferredViewAction implements Runnable {
    public final View view;
    public final int actionId;

    public DeferredViewAction(View view, int actionId) {
        this.view = view;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        if (actionId == 0 && view.requestFocus()) {
            View focused = view.findFocus();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (focused != null && inputMethodManager != null) {
                inputMethodManager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
