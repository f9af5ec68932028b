/*
 * Click callback that asks the adapter to apply the DELETE playlist action to the playlist
 * captured at construction.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DeletePlaylistClickAction implements Callback {
    public final CreatedVideoAdapter adapter;
    public final PlayListUIModel playList;

    public DeletePlaylistClickAction(CreatedVideoAdapter createdVideoAdapter, PlayListUIModel playListUIModel) {
        this.adapter = createdVideoAdapter;
        this.playList = playListUIModel;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        // The clicked view is used only for this non-null check; a null argument throws.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        SocialProfileViewModel2.PlayListActionType playListActionType = SocialProfileViewModel2.PlayListActionType.DELETE;
        this.adapter.onPlayListAction(playListActionType, this.playList);
        return Unit.INSTANCE;
    }
}
