package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentevia.asiaplay.fragment.SearchFragment;

/**
 * The keyboard's search key on the search page: closes the keyboard, whose closing starts the
 * keyword search (KeyboardVisibilityTracker).
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public EditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(fragment.getActivity());
            return true;
        }
        return false;
    }
}
