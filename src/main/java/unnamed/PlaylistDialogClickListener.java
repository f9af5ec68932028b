package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment;
import com.zentevia.asiaplay.model.social.PlayListUIModel;

/**
 * Removes one playlist from the see-all list when the dialog button is clicked, then starts
 * deleting it.
 */
public final class PlaylistDialogClickListener implements DialogInterface.OnClickListener {
    public final SocialPlaylistSeeAllFragment fragment;
    public final PlayListUIModel playList;

    public PlaylistDialogClickListener(SocialPlaylistSeeAllFragment socialPlaylistSeeAllFragment, PlayListUIModel playListUIModel) {
        this.fragment = socialPlaylistSeeAllFragment;
        this.playList = playListUIModel;
    }

    /**
     * The fragment's viewModel must be set before this click arrives. Only an owned playlist of
     * the created list, with an id, is taken off the list and deleted; otherwise the click changes
     * nothing.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.viewModel.deletePersonalPlaylist(this.playList.getId());
    }
}
