/*
 * Coroutine body that fetches a personal playlist's items by id from the repository's playlist
 * source. It folds the ApiResult into a TripleResult: data, GraphQL errors or a throwable, each in
 * its own slot. getPlaylistItems is called without a continuation, so the body never suspends and
 * returns in one pass.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistInput;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.SocialDetailPlaylistRepository$getPlaylist$2", f = "SocialDetailPlaylistRepository.kt", l = {}, m = "invokeSuspend")
public final class GetPlaylistContinuation extends SuspendLambda implements Function2 {
    public final String playlistId;
    public final SocialDetailPlaylistRepository repository;

    public GetPlaylistContinuation(Continuation continuation, SocialDetailPlaylistRepository repository, String str) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, continuation);
        this.playlistId = str;
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance bound to the given continuation, with the same repository and
        // playlist id, so each run starts from clean state.
        return (Continuation<Unit>) (Continuation) new GetPlaylistContinuation(continuation, this.repository, this.playlistId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast and passed to create but not stored; the body then starts with Unit as
        // its input.
        return ((GetPlaylistContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(obj);
        GqlGetPersonalPlaylistInput gqlGetPersonalPlaylistInput = new GqlGetPersonalPlaylistInput(this.playlistId);
        ApiResult playlistItems = ((PlaylistRepository) this.repository.playlistSource).getPlaylistItems(gqlGetPersonalPlaylistInput);
        // Exactly one TripleResult slot is filled: success data first, GraphQL errors second, a
        // throwable third.
        if (playlistItems instanceof ApiResult.SuccessResult) {
            return new TripleResult<>(((ApiResult.SuccessResult) playlistItems).data, null, null);
        }
        if (playlistItems instanceof ApiResult.GqlErrorResult) {
            return new TripleResult<>(null, ((ApiResult.GqlErrorResult) playlistItems).errors, null);
        }
        if (!(playlistItems instanceof ApiResult.ErrorResult)) {
            // Any ApiResult subtype other than the three handled ones ends in
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        return new TripleResult<>(null, null, ((ApiResult.ErrorResult) playlistItems).throwable);
    }
}
