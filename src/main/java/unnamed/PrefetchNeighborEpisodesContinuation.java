/*
 * Coroutine body that finds a program id in the view model's current program list and prefetches
 * the episodes on either side of it. The next episode is requested first, then the previous one,
 * each through ShortDramaViewModel.prefetchMediaInfo with the current episode's id and a user
 * identifier. create copies the view model and id into a new instance, and invoke builds one and
 * runs its body at once. The body never suspends and always returns Unit.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.zentevia.asiaplay.model.player.DramaPrograms;
import com.zentevia.asiaplay.viewmodel.player.UserClientInfo;

@DebugMetadata(c = "com.zentevia.asiaplay.viewmodel.player.ShortDramaViewModel$prefetchNeighborEpisodes$2", f = "ShortDramaViewModel.kt", l = {}, m = "invokeSuspend")
public final class PrefetchNeighborEpisodesContinuation extends SuspendLambda implements Function2 {
    public final String programId;
    public final ShortDramaViewModel viewModel;

    public PrefetchNeighborEpisodesContinuation(ShortDramaViewModel shortDramaViewModel, String programId,
            Continuation2<? super PrefetchNeighborEpisodesContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.viewModel = shortDramaViewModel;
        this.programId = programId;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new PrefetchNeighborEpisodesContinuation(this.viewModel, this.programId, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrefetchNeighborEpisodesContinuation) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure result, the stored exception is rethrown here.
        ResultKt.throwOnFailure(obj);
        // The state is read once; a null state or empty list ends the call with nothing
        // prefetched.
        DramaPrograms dramaPrograms = (DramaPrograms) this.viewModel.currentProgramState.getValue();
        List<GqlProgram> list = dramaPrograms != null ? dramaPrograms.allPrograms : null;
        if (list == null || list.isEmpty()) {
            int logLevel = CPLog.LOG_LEVEL;
        } else {
            // A linear search for the first program whose id equals programId; areEqual also
            // matches null to null. With ids [a, b, c] and programId b, index ends at 1.
            Iterator<GqlProgram> iterator = list.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    // When no program matches, index becomes -1 and nothing is prefetched.
                    index = -1;
                    break;
                }
                if (Intrinsics.areEqual(iterator.next().id, this.programId)) {
                    break;
                }
                index++;
            }
            if (index < 0) {
                int logLevel = CPLog.LOG_LEVEL;
            } else {
                ShortDramaViewModel shortDramaViewModel = this.viewModel;
                String userIdentifier = ((UserClientInfo) shortDramaViewModel.userSessionProvider.getUserClientInfo()).userIdentifier;
                if (userIdentifier == null) {
                    // A missing user identifier falls back to the literal guest.
                    userIdentifier = "guest";
                }
                // For index 1 in a list of size 3, next is 2 and previous is 0. The last item has
                // no next, and the first has no previous.
                int nextIndex = index + 1;
                if (nextIndex < list.size()) {
                    String nextId = list.get(nextIndex).id;
                    // A neighbor with a null id is skipped; the previous neighbor is still tried.
                    if (nextId != null) {
                        // The neighbor's id goes first and the current episode's id second.
                        ShortDramaViewModel.prefetchMediaInfo(shortDramaViewModel, nextId, list.get(index).id, userIdentifier);
                    } else {
                        int logLevel = CPLog.LOG_LEVEL;
                    }
                } else {
                    int logLevel = CPLog.LOG_LEVEL;
                }
                int previousIndex = index - 1;
                // Runs whether or not the next episode was prefetched.
                if (previousIndex >= 0) {
                    String previousId = list.get(previousIndex).id;
                    if (previousId != null) {
                        ShortDramaViewModel.prefetchMediaInfo(shortDramaViewModel, previousId, list.get(index).id, userIdentifier);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
