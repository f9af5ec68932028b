/*
 * Watches the search field of PlaylistCandidateTabContentFragment. After each edit it shows or
 * hides the clear button, and once the text is empty it wipes the candidate list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment;

public final class SearchTextWatcher2 implements TextWatcher {
    public final SearchBarBinding clearButtonHolder;
    public final PlaylistCandidateTabContentFragment fragment;

    public SearchTextWatcher2(SearchBarBinding binding, PlaylistCandidateTabContentFragment playlistCandidateTabContentFragment) {
        this.clearButtonHolder = binding;
        this.fragment = playlistCandidateTabContentFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean isEmpty;
        // A null Editable counts as empty.
        if (editable == null || editable.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // 8 and 0 are View.GONE and View.VISIBLE, so the clear button shows only while there is
        // text.
        this.clearButtonHolder.clearButton.setVisibility(isEmpty ? 8 : 0);
        if (isEmpty) {
            PlaylistCandidateTabContentFragment playlistCandidateTabContentFragment = this.fragment;
            PlaylistCandidateAdapter playlistCandidateAdapter = playlistCandidateTabContentFragment.candidateAdapter;
            // With no adapter yet only Y0() runs; otherwise the items are cleared and k() is
            // called on the adapter before Y0().
            if (playlistCandidateAdapter != null) {
                playlistCandidateAdapter.items.clear();
                playlistCandidateAdapter.k();
            }
            playlistCandidateTabContentFragment.Y0();
        }
    }

    /**
     * Both per-change hooks do nothing; all the work happens in afterTextChanged.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
