/*
 * A coroutine body that unlikes a playlist through the repository's data source and turns the
 * resulting ApiResult into a PlaylistLikeResult. create copies the repository and the playlist id
 * into a fresh instance. invoke builds that instance and starts it with Unit. invokeSuspend then
 * does all the work in one pass, with no suspension.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.PlaylistLikeResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.SocialDetailPlaylistRepository$unlikePlayList$2", f = "SocialDetailPlaylistRepository.kt", l = {}, m = "invokeSuspend")
public final class UnlikePlaylistCoroutine extends SuspendLambda implements Function2 {
    public final String playlistId;
    public final SocialDetailPlaylistRepository repository;

    public UnlikePlaylistCoroutine(Continuation continuation, SocialDetailPlaylistRepository socialDetailPlaylistRepository, String str) {
        // The arity of 2 matches the scope-and-continuation pair that invoke receives.
        super(2, continuation);
        this.repository = socialDetailPlaylistRepository;
        this.playlistId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UnlikePlaylistCoroutine(continuation, this.repository, this.playlistId);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, but its value is not kept; each call runs
        // on a new instance.
        return ((UnlikePlaylistCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked first, so a failed resume ends before any request is made.
        ResultKt.throwOnFailure(obj);
        // The data source is cast to PlaylistRepository, so any other implementation fails here
        // with ClassCastException.
        ApiResult<PlaylistLikeResponse> unlikePlaylist2 = ((PlaylistRepository) this.repository.playlistDataSource).unlikePlaylist2(this.playlistId);
        // Each ApiResult kind maps to one outcome. A success yields Success without the response
        // data, a GraphQL error keeps its errors, and an ErrorResult keeps its cause. Any other
        // subtype throws NoWhenBranchMatchedException.
        if (unlikePlaylist2 instanceof ApiResult.SuccessResult) {
            PlaylistLikeResponse playlistLikeResponse = (PlaylistLikeResponse) ((ApiResult.SuccessResult) unlikePlaylist2).data;
            return new PlaylistLikeResult.Success();
        } else if (unlikePlaylist2 instanceof ApiResult.GqlErrorResult) {
            GqlBaseErrors errors = ((ApiResult.GqlErrorResult) unlikePlaylist2).errors;
            return new PlaylistLikeResult.GqlError(errors);
        } else if (unlikePlaylist2 instanceof ApiResult.ErrorResult) {
            Throwable cause = ((ApiResult.ErrorResult) unlikePlaylist2).cause;
            return new PlaylistLikeResult.Failure(cause);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
