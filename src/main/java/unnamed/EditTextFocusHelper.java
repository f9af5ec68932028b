/*
 * Gives every passed EditText one shared focus listener and, 100 ms later, runs a FocusRunnable
 * posted on the first field; an empty call does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class EditTextFocusHelper {
    public static void attachFocusListeners(EditText... editTexts) {
        if (editTexts.length == 0) return;

        KeyboardHideOnFocusLoss listener = new KeyboardHideOnFocusLoss(editTexts);
        for (EditText editText : editTexts)
            editText.setOnFocusChangeListener(listener);

        View view = editTexts[0];
        view.postDelayed(new FocusRunnable(view, 0), 100);
    }
}
