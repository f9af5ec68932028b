/*
 * Handles editor actions on the playlist candidate search field: for action ids 2 to 6 it hides
 * the soft keyboard, shows the fragment's loading dialog and starts a view-model search with I0()
 * and the field's text, then consumes the action.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final CandidateTabBinding binding;

    public final PlaylistCandidateTabContentFragment fragment;

    public EditorActionHandler(CandidateTabBinding candidateTabBinding, PlaylistCandidateTabContentFragment playlistCandidateTabContentFragment) {
        this.fragment = playlistCandidateTabContentFragment;
        this.binding = candidateTabBinding;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PlaylistCandidateTabContentFragment tabContentFragment = fragment;
        // 2 to 6 are EditorInfo's IME_ACTION_GO, SEARCH, SEND, NEXT and DONE; any other id returns
        // false and is left to the system.
        if (i == 2 || i == 3 || i == 4 || i == 5 || i == 6) {
            try {
                View view = tabContentFragment.d0;
                InputMethodManager inputMethodManager = null;
                View focusedView = view != null ? view.findFocus() : null;
                Context context = tabContentFragment.T();
                Object systemService = context != null ? context.getSystemService("input_method") : null;
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                // If d0 has no focused view or no InputMethodManager is found, the keyboard is
                // left alone, but the search still runs.
                if (focusedView != null && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            } catch (Exception e) {
                // A failure while hiding the keyboard is printed and ignored, so it cannot stop
                // the search.
                e.printStackTrace();
            }
            tabContentFragment.showLoadingDialog();
            // String.valueOf turns a null text into the string "null".
            tabContentFragment.getViewModel().search(tabContentFragment.I0(), String.valueOf(binding.searchEditText.getText()));
            return true;
        }
        return false;
    }
}
