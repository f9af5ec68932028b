/*
 * One click callback shared by two kinds of playlist row, where action picks both the behavior and
 * the holder type expected. Action 0 opens the playlist through a PlaylistViewHolder's listener.
 * Any other value shares it through a VisibleItemViewHolder's callback with the SHARE action type.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayListItemClickListener implements Callback {
    public final int action;
    public final RecyclerView.ViewHolder holder;
    public final PlayListUIModel model;

    public PlayListItemClickListener(RecyclerView.ViewHolder viewHolder, PlayListUIModel playListUIModel, int i) {
        this.action = i;
        this.holder = viewHolder;
        this.model = playListUIModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        RecyclerView.ViewHolder viewHolder = this.holder;
        PlayListUIModel playListUIModel = this.model;
        // The holder cast depends on action. Pairing 0 with anything but a PlaylistViewHolder, or
        // any other value with anything but a VisibleItemViewHolder, throws ClassCastException.
        switch (i) {
            case 0:
                PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) viewHolder;
                // The argument must be the clicked, non-null View; it is only checked, not
                // otherwise used.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                PlayListActionListener playListActionListener = playlistViewHolder.listener;
                // A missing listener turns the click into a silent no-op.
                if (playListActionListener != null) {
                    playListActionListener.onPlayListClick(playListUIModel);
                }
                return Unit.INSTANCE;
            default:
                PlaylistItemAdapter.VisibleItemViewHolder visibleItemViewHolder = (PlaylistItemAdapter.VisibleItemViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((Function2) visibleItemViewHolder.callback).invoke(SocialProfileViewModel.PlayListActionType.SHARE, playListUIModel);
                return Unit.INSTANCE;
        }
    }
}
