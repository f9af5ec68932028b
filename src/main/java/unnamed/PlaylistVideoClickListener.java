/*
 * Click handler for a playlist video row that asks for the row's check state to flip. It does
 * nothing for unpublished items. Otherwise it reports the requested state to the holder's
 * listener, and never changes checkedTextLayout itself.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.model.social.PlaylistDetailItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistVideoClickListener implements Function1 {
    public final PlaylistVideoViewHolder viewHolder;
    public final CheckedTextLayout checkedTextLayout;
    public final PlaylistDetailItem.VideoItem videoItem;

    public PlaylistVideoClickListener(PlaylistVideoViewHolder viewHolder, CheckedTextLayout checkedTextLayout, PlaylistDetailItem.VideoItem videoItem) {
        this.viewHolder = viewHolder;
        this.checkedTextLayout = checkedTextLayout;
        this.videoItem = videoItem;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        PlaylistVideoViewHolder playlistVideoViewHolder = this.viewHolder;
        // Clicks on an unpublished item are ignored, and only Unit is returned.
        if (playlistVideoViewHolder.isUnpublished()) {
            return Unit.INSTANCE;
        }
        CheckedTextLayout checkedTextLayout = this.checkedTextLayout;
        // z is the opposite of the current state: a checked layout asks for false, an unchecked
        // one for true.
        boolean z = !checkedTextLayout.checked;
        PlaylistItemListener playlistItemListener = playlistVideoViewHolder.listener;
        // With no listener the click is dropped, and the layout's checked flag stays as it was.
        if (playlistItemListener != null) {
            playlistItemListener.onItemCheckChanged(checkedTextLayout, this.videoItem.item, z);
        }
        return Unit.INSTANCE;
    }
}
