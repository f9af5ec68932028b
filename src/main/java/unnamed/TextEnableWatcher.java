/*
 * Keeps the panel's action view enabled only while the edit text holds at least one character, and
 * re-checks after every change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class TextEnableWatcher implements TextWatcher {
    public final TextInputPanel owner;

    public TextEnableWatcher(TextInputPanel panel) {
        this.owner = panel;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i;
        TextInputPanel panel = this.owner;
        // The panel's hook runs first, before the enable state is updated.
        panel.onTextEdited();
        EditText editText = panel.editText;
        // A missing edit text, or missing text, counts as empty, so the action is disabled.
        if (editText == null || editText.getText() == null) {
            i = 0;
        } else {
            i = editText.getText().length();
        }
        TextView textView = panel.actionView;
        if (textView != null) {
            boolean z = false;
            if (i > 0) {
                z = true;
            }
            textView.setEnabled(z);
        }
    }

    /**
     * Only the after-change callback does any work; the other two do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
