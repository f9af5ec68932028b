/*
 * Click callback for a playlist row. Branch 0 forwards the row's model to the
 * SharerCardVideosViewHolder listener; any other branch calls the holder's action callback with
 * ACCESS_PROFILE and the model. The holder must be of the type its branch casts to.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PlayListClickHandler implements Callback {
    public final int branch;
    public final RecyclerView.b0 holder;
    public final PlayListUIModel playListModel;

    @Override
    public final Object invoke(Object item) {
        int branchType = this.branch;
        switch (branchType) {
            case 0: {
                SharerCardVideosViewHolder viewHolder = (SharerCardVideosViewHolder) this.holder;
                Intrinsics.checkNotNullParameter((View) item, "it");
                PlayListItemListener clickListener = viewHolder.listener;
                // With no listener attached, the click does nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(this.playListModel);
                }
                return Unit.INSTANCE;
            }
            default: {
                SocialPlayListAdapter.VisibleItemViewHolder viewHolder = (SocialPlayListAdapter.VisibleItemViewHolder) this.holder;
                // Only the clicked view's non-null status is checked; the action uses the model
                // stored at construction.
                Intrinsics.checkNotNullParameter((View) item, "it");
                ((BiCallback) viewHolder.onAction).invoke(SocialProfileViewModel2.Action.ACCESS_PROFILE, this.playListModel);
                return Unit.INSTANCE;
            }
        }
    }

    public PlayListClickHandler(RecyclerView.b0 holder, PlayListUIModel playListModel, int branch) {
        this.branch = branch;
        this.holder = holder;
        this.playListModel = playListModel;
    }
}
