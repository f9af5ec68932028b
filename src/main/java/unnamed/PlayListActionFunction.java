/*
 * Routes a playlist action and its item to the matching callback on the receiver's listener. A
 * null item or a null listener turns the call into a no-op. The method returns Unit on every path
 * that does not throw.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.model.social.PlayListUIModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayListActionFunction extends FunctionReference implements Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        SocialProfileViewModel2.PlayListActionType playListActionType = (SocialProfileViewModel2.PlayListActionType) p0;
        PlayListUIModel playListUIModel = (PlayListUIModel) p1;
        // The action must be non-null; only the item may be null.
        RuntimeChecks.checkParameterNotNull("p0", playListActionType);
        PlayListListener playListListener = ((DeviceFlags) this.receiver).listener;
        // A null item skips all handling, including the switch.
        if (playListUIModel != null) {
            playListActionType.toString();
            playListUIModel.toString();
            int logLevel = CPLog.LOG_LEVEL;

            switch (playListActionType) {
                case ACCESS:
                    if (playListListener != null) {
                        playListListener.onPlayListChanged(playListUIModel);
                    }
                    break;
                case ACCESS_PROFILE:
                    if (playListListener != null) {
                        playListListener.onAccessProfile(playListUIModel);
                    }
                    break;
                case LIKE:
                case UN_LIKE:
                    if (playListListener != null) {
                        // The flag is true for LIKE and false for UN_LIKE.
                        playListListener.onLikeChanged(playListUIModel, playListActionType == SocialProfileViewModel2.PlayListActionType.LIKE);
                    }
                    break;

                case SAVE:
                case UN_SAVED:
                    // The parameters copy the item's id, saved flag and saved count, and are built
                    // even when no listener is set.
                    PlaylistParams playlistParams = new PlaylistParams(playListUIModel.id, playListUIModel.saved, playListUIModel.savedCount);
                    if (playListListener != null) {
                        playListListener.onSaveChanged(playListUIModel, playListActionType == SocialProfileViewModel2.PlayListActionType.SAVE, playlistParams);
                    }
                    break;

                case SHARE:
                    if (playListListener != null) {
                        playListListener.onShare(playListUIModel);
                    }
                    break;

                // These actions are accepted but produce no callback.
                case DELETE_SAVED:
                case CLICK_HIDDEN_ITEM:
                case DELETE:
                case EDIT:
                    //Do Nothing
                    break;

                default:
                    // Reached only for action values not listed above.
                    throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }

    public PlayListActionFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
