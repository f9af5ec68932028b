/*
 * Applies a loaded playlist list to its fragment. In order, the list becomes the search adapter's
 * items, a showing loading dialog is dismissed, the tab's loaded flag is cleared and the empty
 * state is refreshed.
 */
package unnamed;

import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PlaylistLoadCallback implements ResultCallback {
    public final PlaylistCandidateTabContentFragment fragment;

    public PlaylistLoadCallback(PlaylistCandidateTabContentFragment playlistCandidateTabContentFragment) {
        this.fragment = playlistCandidateTabContentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null result throws here, before any fragment state changes.
        Intrinsics.checkNotNull(list);
        PlaylistCandidateTabContentFragment playlistCandidateTabContentFragment = this.fragment;
        // An empty result replaces the adapter's previous items too.
        PlaylistCandidateAdapter playlistCandidateAdapter = playlistCandidateTabContentFragment.searchAdapter;
        // Without an adapter the list is dropped, but the dialog and flag steps still run.
        if (playlistCandidateAdapter != null) {
            playlistCandidateAdapter.items = list;
            playlistCandidateAdapter.refresh();
        }
        AccountDialogHolder accountDialogHolder = playlistCandidateTabContentFragment.loadingDialog;
        if (accountDialogHolder != null) {
            // Only a showing dialog is dismissed; setting the local to null just skips the dismiss
            // call.
            if (!accountDialogHolder.isShowing()) {
                accountDialogHolder = null;
            }
            if (accountDialogHolder != null) {
                accountDialogHolder.dismiss();
            }
        }
        // Set to false on every result, empty or not.
        playlistCandidateTabContentFragment.tabLoaded = false;
        playlistCandidateTabContentFragment.updateEmptyState();
        return Unit.INSTANCE;
    }
}
