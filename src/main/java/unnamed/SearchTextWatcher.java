/*
 * Drives the search fragment's live search from edits in its text field. onTextChanged resets all
 * search state when the field empties and otherwise schedules a delayed search message on the
 * fragment's handler; the other two hooks do nothing.
 */
package unnamed;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zentevia.asiaplay.fragment.SearchFragment;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SearchFragment searchFragment = this.fragment;
        // Nothing happens until the fragment's edit text exists, and the text is read from the
        // field rather than from charSequence.
        if (searchFragment.searchEditText != null) {
            // The clear button shows only while the field holds text.
            searchFragment.clearButton.setVisibility("".equals(String.valueOf(searchFragment.searchEditText.getText())) ? View.GONE : View.VISIBLE);
            String text = String.valueOf(searchFragment.searchEditText.getText());
            // Clearing the field drops suggestions, the keyword, the token and the kind, and it
            // removes any queued search so an old query cannot fire.
            if (TextUtils.isEmpty(text)) {
                searchFragment.suggestionRecyclerView.setAdapter(null);
                searchFragment.keyword = "";
                searchFragment.lastKeyword = "";
                searchFragment.searchToken = null;
                searchFragment.searchKind = 0;
                searchFragment.searchHandler.removeMessages(4097);
                return;
            }
            searchFragment.emptyView.setVisibility(View.GONE);
            searchFragment.selectionMade = false;
            // The new message is not queued yet, so removeMessages drops only older searches.
            Message message = searchFragment.searchHandler.obtainMessage(4097, text);
            searchFragment.searchHandler.removeMessages(4097);
            // Each keystroke restarts the 200 ms wait, so typing a and then b quickly sends one
            // search, for ab.
            searchFragment.searchHandler.sendMessageDelayed(message, 200L);
        }
    }
}
