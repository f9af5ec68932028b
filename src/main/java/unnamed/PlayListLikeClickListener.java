/*
 * Click callback for a playlist row's like button. It reports a like or an unlike, together with
 * the row's model, through the row holder's callback.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayListLikeClickListener implements Callback {
    public final PlaylistItemAdapter.VisibleItemViewHolder holder;
    public final PlayListUIModel model;

    public PlayListLikeClickListener(PlaylistItemAdapter.VisibleItemViewHolder visibleItemViewHolder, PlayListUIModel playListUIModel) {
        this.holder = visibleItemViewHolder;
        this.model = playListUIModel;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // The view's activated state marks an existing like: an activated view sends UN_LIKE and
        // any other sends LIKE. The view's own state is not changed here.
        SocialProfileViewModel.PlayListActionType playListActionType = view.isActivated() ? SocialProfileViewModel.PlayListActionType.UN_LIKE : SocialProfileViewModel.PlayListActionType.LIKE;
        ((Function2) this.holder.callback).invoke(playListActionType, this.model);
        return Unit.INSTANCE;
    }
}
