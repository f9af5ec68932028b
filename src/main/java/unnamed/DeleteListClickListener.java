/*
 * Handles a dialog click by removing a playlist from the view model's created items, hiding it
 * among the saved items, asking the view model to delete it, and sending a delete-list tracking
 * event for the fragment's screen. Both lists are rebuilt as new ArrayLists before being set, so
 * the previous list objects are not edited.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.model.social.PlaylistVideoItem;
import com.zentevia.asiaplay.model.social.ResourceStatus;
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel;

import java.util.ArrayList;
import java.util.List;

public final class DeleteListClickListener implements DialogInterface.OnClickListener {
    public final SocialProfileFragment fragment;
    public final PlayListUIModel playList;

    public DeleteListClickListener(SocialProfileFragment socialProfileFragment, PlayListUIModel playListUIModel) {
        this.fragment = socialProfileFragment;
        this.playList = playListUIModel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SocialProfileViewModel viewModel = this.fragment.viewModel;
        String id = this.playList.getId();
        List<PlaylistVideoItem> created = viewModel.getCreatedPlaylistItems().getValue();
        // With no current created items, nothing changes, but the event at the end is still sent.
        if (created != null) {
            ArrayList<PlaylistVideoItem> items = new ArrayList<>();
            for (PlaylistVideoItem item : created) {
                // Every created item with this id is dropped, not only the first.
                if (!id.equals(item.getId())) {
                    items.add(item);
                }
            }
            // When isMyAccount is true, an emptied list gets an EmptyItem placeholder; when it is
            // false or null, the list stays empty.
            if (Boolean.TRUE.equals(viewModel.isMyAccount().getValue()) && items.isEmpty()) {
                items.add(new PlaylistVideoItem.EmptyItem(null));
            }
            viewModel.getCreatedPlaylistItems().setValue(items);
            List<PlaylistVideoItem> saved = viewModel.getSavedPlaylistItems().getValue();
            ArrayList<PlaylistVideoItem> savedItems = saved != null ? new ArrayList<>(saved) : new ArrayList<>();
            // The matching saved item is not removed. Its playList is marked DELETED and the
            // item is swapped for a HiddenItem.
            for (int index = 0; index < savedItems.size(); index++) {
                PlaylistVideoItem item = savedItems.get(index);
                PlayListUIModel savedPlayList = null;
                if (item instanceof PlaylistVideoItem.VisibleItem) {
                    savedPlayList = ((PlaylistVideoItem.VisibleItem) item).getPlayList();
                } else if (item instanceof PlaylistVideoItem.HiddenItem) {
                    savedPlayList = ((PlaylistVideoItem.HiddenItem) item).getPlayList();
                }
                if (savedPlayList != null && id.equals(savedPlayList.getId())) {
                    savedPlayList.setStatus(ResourceStatus.DELETED.INSTANCE);
                    // Only the list is copied, so setStatus changes the PlayListUIModel object
                    // that the old list also holds; break stops after the first match.
                    savedItems.set(index, new PlaylistVideoItem.HiddenItem(savedPlayList));
                    break;
                }
            }
            viewModel.getSavedPlaylistItems().setValue(savedItems);
            // Deletion is requested only after both item lists have been replaced.
            viewModel.deletePlaylist(id);
        }
        SocialProfileTrackingHelper.INSTANCE.trackDeleteList(this.fragment.getScreenName());
    }
}
