/*
 * Packs three unrelated one-argument callbacks into one Function1. The mode fixed at construction
 * picks the branch, and the captured target is cast to that branch's type. Mode 0 records a new
 * volume-mute state in a preview's status data. Mode 1 resumes or stops a short-drama episode
 * after a view click. Any other mode passes sticker output to a sticker picker. Every branch
 * returns Unit, and a target or argument of the wrong type for the mode fails with
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerOutput;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.view.StickerPickerView;
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ModeDispatchLambda implements Function1 {
    // Selects which of the handlers below runs for the captured target.
    public final int mode;
    public final Object target;

    /**
     * The target comes first and the mode second, which is the reverse of the field order.
     */
    public ModeDispatchLambda(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ItemPagePreviewManager itemPagePreviewManager = (ItemPagePreviewManager) obj2;
                final VolumeMuteController.State state = (VolumeMuteController.State) obj;
                Intrinsics.checkNotNullParameter(state, "volumeMuteState");
                ItemPagePreviewPlayerUIController.PlaybackStatusController playbackStatusController = itemPagePreviewManager.statusData;
                ItemPagePreviewPlayerUIController.StatusData statusData = playbackStatusController.current;
                // Only a changed state replaces the status data, so a repeated identical state
                // leaves the current object in place.
                if (statusData.volumeMuteState != state) {
                    // Builds a copy of the current status data that carries the new mute state in
                    // place of the old one.
                    playbackStatusController.current = ItemPagePreviewPlayerUIController.StatusData.copy$default(statusData, 0, 0, false, state, null, null, 55);
                }
                return unit;
            case 1:
                ShortDramaEpisodePageFragment shortDramaEpisodePageFragment = (ShortDramaEpisodePageFragment) obj2;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                int logLevel = CPLog.logLevel;
                ShortDramaEpisodeViewModel viewModel = shortDramaEpisodePageFragment.getViewModel();
                EpisodeProgress episodeProgress = (EpisodeProgress) viewModel.progressState.getValue();
                long duration = episodeProgress.duration;
                long position = episodeProgress.position;
                IndexRanges indexRanges = viewModel.indexRanges;
                ShortDramaUiState userActions = viewModel.userActions;
                indexRanges.getClass();
                Intrinsics.checkNotNullParameter(userActions, "userActions");
                // If y92.h matches the duration against TimeValue.UNSET, or y92.g of the position
                // against zero is not above zero, the pair holds Stop and the unchanged user
                // actions. Otherwise it holds a SeekTo at the saved position, for example
                // SeekTo(30000) for a position of 30000, and the user actions from copyWithMask
                // with 6.
                u56 pair = (y92.h(duration, TimeValue.UNSET) || y92.g(position, 0L) <= 0) ? new u56<>(PlaybackAction.Stop.INSTANCE, userActions) : new u56<>(new PlaybackAction.SeekTo(position), ShortDramaUiState.copyWithMask(userActions, 6));
                // v and w are read back as the action and the new user actions, in the order the
                // pair was built.
                PlaybackAction playbackAction = (PlaybackAction) pair.v;
                ShortDramaUiState shortDramaUiState = (ShortDramaUiState) pair.w;
                // The new user actions are stored before the listener is called.
                viewModel.userActions = shortDramaUiState;
                boolean isSeek = playbackAction instanceof PlaybackAction.SeekTo;
                EpisodeListener episodeListener = viewModel.episodeListener;
                if (isSeek) {
                    // Without a listener the seek is skipped, but the state still turns Idle
                    // below.
                    if (episodeListener != null) {
                        long seekPosition = ((PlaybackAction.SeekTo) playbackAction).position;
                        episodeListener.seekTo(seekPosition);
                    }
                } else if (!(playbackAction instanceof PlaybackAction.Stop)) {
                    // The pair above only builds SeekTo or Stop, so any other action ends up here.
                    throw new NoWhenBranchMatchedException();
                }
                // The seek and stop paths both end here: the episode state becomes Idle, and then
                // event 4 goes to the player host if one is set.
                viewModel.episodeState.setValue(ShortDramaEpisodeState.Idle.INSTANCE);
                ShortDramaEventSink shortDramaEventSink = shortDramaEpisodePageFragment.playerHost;
                if (shortDramaEventSink != null) {
                    shortDramaEventSink.accept(new ShortDramaEvent(4));
                }
                return unit;
            default:
                // Every mode other than 0 and 1 lands here.
                StickerPickerView stickerPickerView = (StickerPickerView) obj2;
                GqlChatMessageStickerOutput gqlChatMessageStickerOutput = (GqlChatMessageStickerOutput) obj;
                int defaultValue = StickerPickerView.DEFAULT_VALUE;
                stickerPickerView.showStickers(gqlChatMessageStickerOutput);
                return unit;
        }
    }
}
