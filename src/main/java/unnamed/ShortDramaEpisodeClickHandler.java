/*
 * Click handler for a short-drama episode page that chooses the next-episode behaviour from the
 * view model's state and then notifies the fragment's player host. It first resets the UI state to
 * default. It then counts down to the next episode when playing, plays the next media when the
 * episode switch state is Available, and otherwise sets an Unavailable playback error. Finally it
 * sends a TextEncoder event when a player host is present.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ShortDramaEpisodeClickHandler implements Function1 {
    public final ShortDramaEpisodePageFragment fragment;

    public ShortDramaEpisodeClickHandler(ShortDramaEpisodePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        int i = CPLog.LOG_LEVEL;
        ShortDramaViewModel viewModel = this.fragment.getViewModel();
        viewModel.uiStateFlow.setValue(EpisodeUiState.Default.INSTANCE);
        IndexRanges indexRanges = viewModel.userRepository;
        boolean isAvailable = viewModel.episodeSwitchState.getValue() instanceof EpisodeState.Available;
        Boolean isPlaying = (Boolean) viewModel.isPlayingState.getValue();
        indexRanges.getClass();
        // Playing takes priority: isPlaying true counts down even when the state is not Available,
        // while isPlaying false with no Available state shows the error; isPlayingState must hold
        // a non-null Boolean or unboxing throws.
        NextEpisodeAction action = isPlaying.booleanValue() ? NextEpisodeAction.Countdown.INSTANCE : !isAvailable ? NextEpisodeAction.ShowError.INSTANCE : NextEpisodeAction.PlayNext.INSTANCE;
        if (action instanceof NextEpisodeAction.Countdown) {
            // The countdown runs as a coroutine in viewModelScope, so it is cancelled when the
            // view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountdownNextEpisodeContinuation(viewModel, null));
        } else if (action instanceof NextEpisodeAction.PlayNext) {
            viewModel.navigateNextMedia(false);
        } else {
            if (!(action instanceof NextEpisodeAction.ShowError)) {
                // This branch cannot be reached for the three actions chosen above.
                throw new NoWhenBranchMatchedException();
            }
            viewModel.playbackErrorState.setValue(ErrorState.Unavailable.INSTANCE);
        }
        ShortDramaEventSink eventSink = this.fragment.playerHost;
        // A missing player host skips only the event; the chosen action has already run.
        if (eventSink != null) {
            eventSink.send(new TextEncoder());
        }
        return Unit.INSTANCE;
    }
}
