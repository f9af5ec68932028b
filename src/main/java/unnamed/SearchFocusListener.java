/*
 * When the search field gains focus, moves the caret to the end of any existing text.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.zentevia.asiaplay.fragment.SearchFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        if (focused) {
            SearchFragment searchFragment = fragment;

            // Empty text, or losing focus, leaves the selection unchanged; otherwise the caret
            // goes to the last position, so typing appends.
            if (searchFragment.searchEditText.getText() != null && searchFragment.searchEditText.getText().length() > 0) {
                EditText editText = searchFragment.searchEditText;
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
