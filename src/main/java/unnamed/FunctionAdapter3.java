/*
 * Callback whose mode picks one of three actions on the held target: mode 0 stores the argument in
 * ItemPagePreviewManager.autoPlayRemaining, mode 1 runs a click handler for
 * ShortDramaEpisodePageFragment, and any other mode calls the held Supplier. The click path reads
 * the view model's current playback timing, chooses between seeking and stopping, updates the view
 * model's user actions and UI state, and notifies the player host.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FunctionAdapter3 implements Callback {
    public final int mode;
    public final Object target;

    public FunctionAdapter3(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object arg) {
        ColorPair pair;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((ItemPagePreviewManager) target).autoPlayRemaining = (Integer) arg;
                int logLevel = CPLog.LOG_LEVEL;
                return Unit.INSTANCE;
            case 1:
                ShortDramaEpisodePageFragment shortDramaEpisodePageFragment = (ShortDramaEpisodePageFragment) target;
                Intrinsics.checkNotNullParameter((View) arg, "it");
                int logLevel2 = CPLog.LOG_LEVEL;
                ShortDramaViewModel viewModel = shortDramaEpisodePageFragment.getViewModel();
                PlaybackTiming playbackTiming = (PlaybackTiming) viewModel.progressState.getValue();
                long position = playbackTiming.position;
                long duration = playbackTiming.duration;
                long seekTarget = playbackTiming.seekTarget;
                IndexRanges indexRanges = viewModel.userRepository;
                ShortDramaUiState shortDramaUiState = viewModel.userActions;
                // getClass() throws NullPointerException when userRepository is null.
                indexRanges.getClass();
                Intrinsics.checkNotNullParameter(shortDramaUiState, "userActions");
                // An unset duration or a seek target of 0 or less gives Stop and leaves
                // userActions unchanged; otherwise, for a seek target of 5000, the action is
                // SeekTo(5000) and userActions becomes copyWith(userActions, 5).
                if (Duration.isEqual(duration, TimeValue.UNSET) || Duration.compare(seekTarget, 0L) <= 0) {
                    pair = new ColorPair(PlaybackAction.Stop.INSTANCE, shortDramaUiState);
                } else {
                    ShortDramaUiState copyWith = ShortDramaUiState.copyWith(shortDramaUiState, 5);
                    pair = new ColorPair(new PlaybackAction.SeekTo(seekTarget), copyWith);
                }
                PlaybackAction playbackAction = (PlaybackAction) pair.first;
                viewModel.userActions = (ShortDramaUiState) pair.second;
                // Only SeekTo moves the player, and only when playerHolder is set; an action that
                // is neither SeekTo nor Stop throws NoWhenBranchMatchedException.
                if (playbackAction instanceof PlaybackAction.SeekTo) {
                    EpisodeListener episodeListener = viewModel.playerHolder;
                    if (episodeListener != null) {
                        episodeListener.seekTo(((PlaybackAction.SeekTo) playbackAction).position);
                    }
                } else if (!(playbackAction instanceof PlaybackAction.Stop)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Both branches then reset the UI state to Idle and, if a player host exists, send
                // it a SkipIntroListener event.
                viewModel.uiStateFlow.setValue(ShortDramaEpisodeState.Idle.INSTANCE);
                ShortDramaEventSink shortDramaEventSink = shortDramaEpisodePageFragment.playerHost;
                if (shortDramaEventSink != null) {
                    shortDramaEventSink.send(new SkipIntroListener());
                }
                return Unit.INSTANCE;
            default:
                Supplier supplier = (Supplier) target;
                Map map = (Map) arg;
                // The map argument is not read; the supplier is called and its result dropped.
                supplier.get();
                return Unit.INSTANCE;
        }
    }
}
