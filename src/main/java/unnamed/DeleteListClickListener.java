package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.model.social.PlaylistItemsKt;
import com.zentevia.asiaplay.model.social.PlaylistVideoItem;
import com.zentevia.asiaplay.model.social.ResourceStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dialog handler that deletes a playlist. It updates both lists locally, then launches the delete
 * request, then sends an analytics event.
 */
public final class DeleteListClickListener implements DialogInterface.OnClickListener {
    public final SocialProfileFragment fragment;
    public final PlayListUIModel playList;

    public DeleteListClickListener(SocialProfileFragment socialProfileFragment, PlayListUIModel playListUIModel) {
        this.fragment = socialProfileFragment;
        this.playList = playListUIModel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ArrayList items;
        Collection list;
        PlaylistVideoItem playlistVideoItem;
        SocialProfileFragment socialProfileFragment = this.fragment;
        SocialProfileViewModel2 socialProfileViewModel2 = socialProfileFragment.viewModel;
        // An unset viewModel ends in an exception here, before any list changes.
        if (socialProfileViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        PlayListUIModel playListUIModel = this.playList;
        SafeLiveData safeLiveData = socialProfileViewModel2.profileItems;
        SafeLiveData safeLiveData2 = socialProfileViewModel2.videoItems;
        String id = playListUIModel.id;
        // With a null id or no current video items, nothing changes, but the event at the end is
        // still sent.
        if (id != null) {
            List d = (List) safeLiveData2.currentValue();
            if (d != null) {
                // Work on a copy so that a new list instance is published instead of the current
                // value being mutated.
                ArrayList copyItems = PlaylistItemsKt.copyItems(d);
                ListFilters.removeAll(copyItems, new ActionCallback(id, 5));
                // On the user's own profile, an EmptyItem placeholder replaces the last removed
                // playlist. Other profiles just show an empty list.
                if (socialProfileViewModel2.isOwnProfile() && copyItems.isEmpty()) {
                    items = ListUtils2.toMutableList(copyItems);
                    items.add(new PlaylistVideoItem.EmptyItem(null));
                } else {
                    items = copyItems;
                }
                safeLiveData2.publish(items);
                List d2 = (List) safeLiveData.currentValue();
                if (d2 != null) {
                    list = PlaylistItemsKt.copyItems(d2);
                } else {
                    list = EmptyList.v;
                }
                ArrayList arrayList = new ArrayList(list);
                int size = arrayList.size();
                int index = 0;
                while (true) {
                    if (index < size) {
                        playlistVideoItem = (PlaylistVideoItem) arrayList.get(index);
                        index++;
                        if (Intrinsics.areEqual(playlistVideoItem.getId(), id)) {
                            break;
                        }
                    } else {
                        playlistVideoItem = null;
                        break;
                    }
                }
                PlaylistVideoItem playlistVideoItem2 = playlistVideoItem;
                int indexOf = playlistVideoItem2 != null ? arrayList.indexOf(playlistVideoItem2) : -1;
                PlayListUIModel playListUIModel2 = null;
                // The matching profile item is not removed. Its playList is marked DELETED and the
                // item is swapped for a HiddenItem.
                if (playlistVideoItem2 != null) {
                    if (playlistVideoItem2 instanceof PlaylistVideoItem.VisibleItem) {
                        playListUIModel2 = ((PlaylistVideoItem.VisibleItem) playlistVideoItem2).playList;
                        playListUIModel2.status = ResourceStatus.DELETED.value;
                    } else if (playlistVideoItem2 instanceof PlaylistVideoItem.HiddenItem) {
                        playListUIModel2 = ((PlaylistVideoItem.HiddenItem) playlistVideoItem2).playList;
                        playListUIModel2.status = ResourceStatus.DELETED.value;
                    }
                }
                // Replacement only happens when a match was found and it is a VisibleItem or a
                // HiddenItem. Other item types stay as they are.
                if (indexOf >= 0 && playListUIModel2 != null) {
                    arrayList.set(indexOf, new PlaylistVideoItem.HiddenItem(playListUIModel2));
                }
                safeLiveData.publish(arrayList);
                // Both lists are published before the delete request is launched, so the UI
                // changes at once.
                socialProfileViewModel2.onItemsChanged(items, arrayList);
                BuildersKt.launch(ViewModelKt.getViewModelScope(socialProfileViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistDeleter(socialProfileViewModel2, id, null));
            }
        }
        // The event is sent on every click, including when nothing was deleted.
        SocialProfileTracker socialProfileTracker = SocialProfileTracker.BOOLEAN_INSTANCE;
        String pageName = socialProfileFragment.getPageName();
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setScreenName(pageName);
        socialProfileTracker.sendEvent("SocialProfileDeleteList", eventBundleBuilder);
    }
}
