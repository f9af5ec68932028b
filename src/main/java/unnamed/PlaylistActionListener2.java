/*
 * Turns a numeric menu selection into a playlist action and passes it, with the bound playlist, to
 * the host adapter.
 */
package unnamed;

import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.Unit;

public final class PlaylistActionListener2 implements Callback {
    public final CreatedVideoAdapter host;
    public final PlayListUIModel playlist;

    public PlaylistActionListener2(CreatedVideoAdapter host, PlayListUIModel playlist) {
        this.host = host;
        this.playlist = playlist;
    }

    @Override
    public final Object invoke(Object selection) {
        PlaylistActions.PlayListActionType playListActionType;
        // selection must be an Integer. 0 means EDIT and any other value, such as 1 or -1, means
        // DELETE.
        if (((Integer) selection).intValue() == 0) {
            playListActionType = PlaylistActions.PlayListActionType.EDIT;
        } else {
            playListActionType = PlaylistActions.PlayListActionType.DELETE;
        }
        this.host.onPlaylistAction(playListActionType, this.playlist);
        return Unit.INSTANCE;
    }
}
