/*
 * Click callback for a playlist row. It passes the bound playlist's id to the view holder's
 * PlaylistClickHandler, if one is set, and always returns UnitValue.INSTANCE.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemClickListener implements Callback {
    public final PlaylistViewHolder owner;
    public final PlayListUIModel playList;

    public PlaylistItemClickListener(PlaylistViewHolder playlistViewHolder, PlayListUIModel playListUIModel) {
        this.owner = playlistViewHolder;
        this.playList = playListUIModel;
    }

    @Override
    public final Object invoke(Object arg) {
        View view = (View) arg;
        // The clicked view must be non-null, although only this check uses it.
        Intrinsics.checkNotNullParameter(view, "it");
        // The handler is read at click time, so a handler set after binding is still used; a null
        // handler skips the call.
        PlaylistClickHandler clickHandler = this.owner.listener;
        if (clickHandler != null) {
            clickHandler.onPlaylistClicked(this.playList.id);
        }
        return UnitValue.INSTANCE;
    }
}
