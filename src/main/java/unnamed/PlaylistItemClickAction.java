/*
 * Click handler for a trailer row in a playlist. It forwards the row's video item to the holder's
 * item listener unless the holder reports itself as unpublished.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.model.social.PlaylistDetailItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PlaylistItemClickAction implements Callback {
    public final PlaylistTrailerViewHolder viewModel;
    public final PlaylistDetailItem.VideoItem videoItem;

    public PlaylistItemClickAction(PlaylistTrailerViewHolder playlistTrailerViewHolder, PlaylistDetailItem.VideoItem videoItem) {
        this.viewModel = playlistTrailerViewHolder;
        this.videoItem = videoItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "<unused var>");
        PlaylistTrailerViewHolder playlistTrailerViewHolder = this.viewModel;
        // An unpublished item swallows the click and does nothing.
        if (playlistTrailerViewHolder.isUnpublished()) {
            return Unit.INSTANCE;
        }
        PlaylistItemListener playlistItemListener = playlistTrailerViewHolder.listener;
        // The listener may be unset, and then the click is ignored as well.
        if (playlistItemListener != null) {
            playlistItemListener.onItemClick(this.videoItem.item);
        }
        return Unit.INSTANCE;
    }
}
