/*
 * Runnable that performs one of three deferred actions, chosen by a kind code and applied to a
 * target with one argument. Both objects are cast to the types that kind expects. Kind 0 forwards
 * a credential result to a controller's callback. Kind 1 binds curation data to a see-all
 * fragment, and any other kind starts a trailer in a playlist view holder.
 */
package unnamed;

import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController;

import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.media.PlaylistTrailerPlayerUIController;
import com.zentevia.asiaplay.model.social.PlaylistDetailItem;

public final class CallbackTask implements Runnable {
    /**
     * Only 0 and 1 have their own branch; every other value takes the trailer branch.
     */
    public final int kind;
    /**
     * Its real type depends on kind, so a mismatched pair fails with ClassCastException when run
     * is called.
     */
    public final Object target;
    public final Object argument;

    public CallbackTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind selects which deferred action this task performs
        switch (kind) {
            case 0: {
                CredentialProviderGetDigitalCredentialController controller = (CredentialProviderGetDigitalCredentialController) target;
                CredentialResult result = (CredentialResult) argument;
                // The result is passed unchanged to the callback the controller returns.
                controller.f().onResult(result);
                break;
            }
            
            case 1: {
                FragmentHolder holder = (FragmentHolder) target;
                GqlCurationDetail curation = (GqlCurationDetail) argument;
                GenericSeeAllProgramFragment fragment = holder.fragment;
                // Skipped when the fragment is destroyed or the curation is null, so a late result
                // never touches a dead page; the field is set before binding so the fragment keeps
                // the data it shows.
                if ((!PageLifeUtils.isFragmentDestroyed(fragment)) && (curation != null)) {
                    fragment.curationDetail = curation;
                    fragment.bindCuration(curation, true);
                }
                break;
            }
            
            default: {
                PlaylistTrailerViewHolder holder = (PlaylistTrailerViewHolder) target;
                PlaylistDetailItem.VideoItem videoItem = (PlaylistDetailItem.VideoItem) argument;
                // Playback starts only while the holder is visible and has a controller, using the
                // media id from the video item's player UI data.
                if (holder.visible) {
                    PlaylistTrailerPlayerUIController controller = holder.trailerPlayer;
                    if (controller != null) {
                        controller.prepareAndPlay(holder.playRequest, videoItem.playerUi.media.id);
                    }
                }
                break;
            }
        }
    }
}
