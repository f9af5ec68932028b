/*
 * Keeps the search bar's action button in step with its text field. After each edit it asks the
 * bar to refresh, then enables the button only while the field holds at least one character.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class ButtonEnableTextWatcher implements TextWatcher {

    public final SearchBar2 searchBar;

    public ButtonEnableTextWatcher(SearchBar2 searchBar2) {
        this.searchBar = searchBar2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SearchBar2 searchBar2 = this.searchBar;
        searchBar2.refreshState();
        EditText editText = searchBar2.editText;
        // The length is read again from the bar's own field, not from the edited text; a missing
        // field or null text counts as 0, which disables the button.
        int length = (editText == null || (editable = editText.getText()) == null) ? 0 : editable.length();
        TextView textView = searchBar2.actionButton;
        // The action is only enabled while there is some input.
        if (textView != null) {
            textView.setEnabled(length > 0);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
