/*
 * Editor action listener that tells the owner's listener the code is complete when the done action
 * fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final CodeBoxesController owner;

    public SearchActionListener(CodeBoxesController codeBoxesController) {
        this.owner = codeBoxesController;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE; it is consumed even with no listener set, and other
        // actions return false so default handling runs.
        if (actionId == 6) {
            CodeBoxesController.CodeBoxListener codeBoxListener = this.owner.listener;
            if (codeBoxListener != null) {
                codeBoxListener.onCodeComplete();
            }
            return true;
        }
        return false;
    }
}
