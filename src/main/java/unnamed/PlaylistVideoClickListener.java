package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.model.social.PlaylistDetailItem;

public final class PlaylistVideoClickListener implements g53 {
    public final PlaylistVideoViewHolder viewHolder;
    public final CheckedTextLayout checkedTextLayout;
    public final PlaylistDetailItem.VideoItem videoItem;

    public PlaylistVideoClickListener(PlaylistVideoViewHolder viewHolder, CheckedTextLayout checkedTextLayout, PlaylistDetailItem.VideoItem videoItem) {
        this.viewHolder = viewHolder;
        this.checkedTextLayout = checkedTextLayout;
        this.videoItem = videoItem;
    }

    @Override
    public final Object a(Object obj) {
        View view = (View) obj;
        y84.e("<unused var>", view);
        PlaylistVideoViewHolder playlistVideoViewHolder = this.viewHolder;
        if (playlistVideoViewHolder.isUnpublished()) {
            return g49.a;
        }
        CheckedTextLayout checkedTextLayout = this.checkedTextLayout;
        boolean z = !checkedTextLayout.checked;
        PlaylistItemListener playlistItemListener = playlistVideoViewHolder.listener;
        if (playlistItemListener != null) {
            playlistItemListener.onItemCheckChanged(checkedTextLayout, this.videoItem.item, z);
        }
        return g49.a;
    }
}
