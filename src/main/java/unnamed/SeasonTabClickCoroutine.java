/*
 * Coroutine run when a season tab is clicked in the short-drama player: it builds the season's
 * episode list, splits it into numbered page ranges, finds the page holding the current program,
 * and writes a copied picker state with these values to the view model's play state flow. It never
 * suspends, and an exception anywhere in the work is caught before the flow is written.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.zentevia.asiaplay.player.model.SeasonItem;

@DebugMetadata(c = "com.zentevia.asiaplay.viewmodel.player.ShortDramaViewModel$onSeasonTabClicked$1", f = "ShortDramaViewModel.kt", l = {}, m = "invokeSuspend")
public final class SeasonTabClickCoroutine extends SuspendLambda implements Function2 {
    // Values captured at launch; create copies them into each new instance.
    public final EpisodePickerUiState $tabState;
    public final int $tabIndex;
    public final SeasonItem $season;
    public final ShortDramaViewModel this$0;

    public SeasonTabClickCoroutine(ShortDramaViewModel viewModel, SeasonItem season, EpisodePickerUiState tabState, int tabIndex, Continuation<? super SeasonTabClickCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = viewModel;
        this.$season = season;
        this.$tabState = tabState;
        this.$tabIndex = tabIndex;


    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SeasonTabClickCoroutine(this.this$0, this.$season, this.$tabState, this.$tabIndex, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance, then runs its body at once with Unit as the resume value.
        return ((SeasonTabClickCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EpisodePickerUiState state = $tabState;
        ShortDramaViewModel viewModel = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        try {
            List<EpisodeItem> episodes = ShortDramaViewModel.buildEpisodeList(viewModel, this.$season);
            int perPage = state.episodesPerPage;
            int total = episodes.size();

            // Page ranges such as "1-10", "11-20", ... over all episodes
            List ranges;
            // No episodes gives an empty range list, and the loop is skipped.
            if (total <= 0) {
                ranges = EmptyList.INSTANCE;
            } else {
                ArrayList<EpisodeRange> temp = new ArrayList<>();

                // With 25 episodes and 10 per page: i=1 gives 1-10, i=11 gives 11-20, and i=21
                // gives 21-25, since end is capped at total.
                for (int i = 1; i <= total; i += perPage) {
                    int end = Math.min(i + perPage - 1, total);


                    String label = i + "-" + end;
                    temp.add(new EpisodeRange(i, end, label));
                }

                ranges = temp;
            }


            GenericProgramModel model = (GenericProgramModel) this.this$0.currentModelState.getValue();
            // Null when no program model is set; then no episode matches.
            String episodeId = model != null ? model.id : null;

            // Stays -1 when nothing matches, which maps to page 0; a match at index 23 with 10 per
            // page maps to page 2.
            int idx = -1;
            Iterator iterator = episodes.iterator();
            for (int i = 0; iterator.hasNext(); i++) {
                // The first matching episode id wins.
                if (((EpisodeItem) iterator.next()).episodeId.equals(episodeId)) {
                    idx = i;
                    break;
                }
            }

            // Page that holds the episode currently playing
            int startIndex = idx >= 0 ? idx / perPage : 0;
            ng8 flow = this.this$0.playStateFlow;


            // Keeps the old state but replaces the tab index, ranges, page, episodes and current
            // id, and sets the boolean to false.
            EpisodePickerUiState updated =
                    EpisodePickerUiState.copy(state, $tabIndex, ranges, startIndex, episodes, episodeId, false, 193);

            // The only write to the flow, so an earlier exception leaves the picker state as it
            // was.
            flow.l(null, updated);

            int level = CPLog.LOG_LEVEL;
        } catch (Exception e) {

            int level = CPLog.LOG_LEVEL;
        }

        return Unit.INSTANCE;
    }
}
