package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment;
import com.zentevia.asiaplay.model.social.PlayListUIModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.zentevia.asiaplay.viewmodel.social.SocialPlaylistSeeAllInfo;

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

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        SeeAllViewModel seeAllViewModel = this.fragment.viewModel;
        // The fragment's viewModel must be set before this click arrives; otherwise the click
        // throws instead of doing nothing.
        if (seeAllViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        PlayListUIModel data = this.playList;
        String id = data.id;
        SafeLiveData listLiveData = seeAllViewModel.playListsLiveData;
        SocialPlaylistSeeAllInfo info = seeAllViewModel.info;
        if (id != null && info.self) {
            List list = (List) listLiveData.getValue();
            // Acts only for an owned playlist with an id, a non-null list and type CREATED;
            // otherwise the click changes nothing.
            if (list != null && info.playListType == ListConfig.SaveState.CREATED && info.self) {
                // Drop the playlist from the shown list, then start the deletion job.
                ArrayList list2 = new ArrayList();
                // Working on a copy means observers receive a new list instance rather than a
                // changed current value.
                list2.addAll(list);
                CollectionUtils2.removeAll(list2, new PlaylistIdFilter(id, 2));
                listLiveData.setValue(list2);
                BuildersKt.launch(ViewModelKt.getViewModelScope(seeAllViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePersonalPlaylistJob(seeAllViewModel, id, null));
            }
        }
    }
}
