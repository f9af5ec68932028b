/*
 * Adapts one untyped target to two callback interfaces. Playback status changes go to the target
 * as a PlaybackStatusObserver. Drawer requests use the target as a Context and call getDrawers2
 * with the request and result codes and a PlaybackCallback that wraps the listener. Every other
 * callback has an empty body.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

public final class ProgramEventListener implements ProgramActionListener, ProgramPageCallback {
    public final Object target;

    public ProgramEventListener(Object owner) {
        this.target = owner;
    }

    @Override
    public void onPlaybackStatus(PlaybackStatus status) {
        ((PlaybackStatusObserver) this.target).onStatusChanged(status);
    }

    @Override
    public void requestDrawers(final int requestCode, final int resultCode, final ResultListener3 listener) {
        // The target must be a Context here or the cast throws ClassCastException. Status
        // forwarding likewise needs the same object to implement PlaybackStatusObserver.
        Context context = (Context) this.target;
        MembershipProgramApi.getDrawers2(context, requestCode, resultCode,
                                           new PlaybackCallback(listener));
    }

    // == 以下为无操作实现 ==
    @Override public void onProgramSelected(GenericProgramModel model) {}
    @Override public void onLoadStarted() {}
    @Override public void onProgramUpdated(GenericProgramModel model) {}
    @Override public void onLoadFinished() {}
    @Override public void onPlayRequested(GenericProgramModel model) {}
    @Override public void onLoginRequired() {}
    @Override public void onPageClosed() {}
    @Override public void onTrailerRequested(GenericProgramModel model) {}
    @Override public void onRetry() {}
    @Override public void onProgramMessage(GenericProgramModel model, String adId) {}
    @Override public void onPlayScenarioReceived(GenericPlayScenarioOutput output, GenericProgramModel model) {}
    @Override public void onPlayScenarioConfirmed(GenericPlayScenarioOutput output, GenericProgramModel model) {}
    @Override public void onPlaybackInterrupted(GenericProgramModel model, InterruptPayload payload) {}
    @Override public void onRentRequested(GenericProgramModel model) {}
    @Override public void onBackRequested() {}
    @Override public void onFavoriteToggled(GenericProgramModel model) {}
}
