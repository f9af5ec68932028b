package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.SearchFragment;

/**
 * The search field's clear button: empties the field; the field's watcher then resets the search
 * and hides the button. kind is the caller's click kind (1 for the search page).
 */
public final class ClearClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int kind;

    public ClearClickListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment.searchEditText != null) {
            fragment.searchEditText.setText("");
        }
    }
}
