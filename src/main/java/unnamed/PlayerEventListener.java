/*
 * One listener class that implements three unrelated callbacks, each casting target to a different
 * type. An instance is therefore only valid through the interface that matches what it was built
 * with. invoke forwards the snapshot's playWhenReady flag and reason to a player listener. onEvent
 * reports a user interaction to the channel player's view model. When a current program exists and
 * a tracking reference can be built for it, onEvent also sends a program tracking event.
 * onFragmentCreated pushes the new see-all fragment from MainActivity with the Genre target.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.PushTarget;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import android.os.Bundle;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

public final class PlayerEventListener implements BundleEventListener2, Dispatcher.Listener, FilterOptions.Callback {
    public final Object target;

    public PlayerEventListener(Object obj) {
        this.target = obj;
    }

    @Override // unnamed.Dispatcher.Listener
    public void invoke(Object obj) {
        PlayerStateSnapshot snapshot = (PlayerStateSnapshot) this.target;
        ((Player2.PlayerListener) obj).onPlayWhenReadyChanged(snapshot.playWhenReady, snapshot.playWhenReadyReason);
    }

    @Override // unnamed.BundleEventListener2
    public void onEvent(Bundle bundle, String str) {
        ChannelPlayerFragment channelPlayerFragment = (ChannelPlayerFragment) this.target;
        String tag = ChannelPlayerFragment.TAG;
        // Both parameters are unused but still must not be null, or the check throws.
        Checks.checkParameterNotNull("<unused var>", str);
        Checks.checkParameterNotNull("<unused var>", bundle);
        channelPlayerFragment.getPlayerViewModel().dispatch(LiveTvPlaybackEvents.UserInteraction.INSTANCE);
        // The state is read after the interaction is dispatched, and only its current program is
        // used.
        ChannelPlayerState value = (ChannelPlayerState) channelPlayerFragment.getPlayerViewModel().playerStore.stateFlow.getValue();
        ChannelProgramDataModel channelProgramDataModel = value.currentProgram;
        if (channelProgramDataModel != null) {
            TrackingIdentity buildProgramRef = ChannelPlayerFragment.buildProgramRef(channelProgramDataModel, value);
            // No tracking event is sent when no reference can be built, even with a current
            // program present.
            if (buildProgramRef == null) {
                return;
            }
            ((EventSender) channelPlayerFragment.eventSender.getValue()).send(new TrackEvent.ProgramEvent(buildProgramRef, channelProgramDataModel.programId, channelProgramDataModel.channelId));
        }
    }

    @Override // unnamed.FilterOptions.Callback
    public void onFragmentCreated(GenericSeeAllProgramFragment genericSeeAllProgramFragment) {
        NavigationUtils.navigateToTarget((MainActivity) this.target, genericSeeAllProgramFragment, PushTarget.Genre);
    }
}
