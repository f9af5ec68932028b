/*
 * Click callback for a playlist video row that ignores the clicked view and does nothing while the
 * holder reports itself unpublished. Otherwise it passes the wrapped item to the holder's listener
 * through onItemLongClick, when a listener is set.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.model.social.PlaylistDetailItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class VideoItemClickHandler implements Callback {

    public final PlaylistTrailerViewHolder viewModel;

    public final PlaylistDetailItem.VideoItem item;

    public VideoItemClickHandler(PlaylistTrailerViewHolder playlistTrailerViewHolder, PlaylistDetailItem.VideoItem videoItem) {

        this.viewModel = playlistTrailerViewHolder;
        this.item = videoItem;
    }

    @Override
    public final Object invoke(Object obj) {
        View unused = (View) obj;
        Intrinsics.checkNotNullParameter(unused, "<unused var>");
        if (this.viewModel.isUnpublished()) {
            return Unit.INSTANCE;
        }
        PlaylistItemListener listener = this.viewModel.listener;
        if (listener != null) {
            listener.onItemLongClick(this.item.item);
        }
        // Unit is returned on every path.
        return Unit.INSTANCE;
    }
}
