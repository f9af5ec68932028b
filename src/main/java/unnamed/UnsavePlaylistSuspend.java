/*
 * Unsaves a playlist through the repository's remote source and turns the API outcome into a
 * LoadResult. create copies the repository and playlist id into a fresh instance for each run,
 * invoke builds that instance and runs it with Unit, and invokeSuspend makes the request and does
 * the mapping.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.PlaylistSaveResponse;

import kotlin.NoWhenBranchMatchedException;

@CoroutineDebugInfo(c = "com.example.app.repository.SocialDetailPlaylistRepository$unsavePlayList$2", f = "SocialDetailPlaylistRepository.kt", l = {}, m = "invokeSuspend")
public final class UnsavePlaylistSuspend extends SuspendBlock implements TwoArgFunction {
    public final String playlistId;
    public final SocialDetailPlaylistRepository viewModel;

    public UnsavePlaylistSuspend(CoroutineContinuation continuation, SocialDetailPlaylistRepository socialDetailPlaylistRepository, String str) {
        super(2, continuation);
        this.viewModel = socialDetailPlaylistRepository;
        this.playlistId = str;
    }

    @Override
    public final CoroutineContinuation<UnitValue> create(Object obj, CoroutineContinuation<?> continuation) {
        return (CoroutineContinuation<UnitValue>) (CoroutineContinuation) new UnsavePlaylistSuspend(continuation, this.viewModel, this.playlistId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnsavePlaylistSuspend) (Object)
            create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2))
            .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it was resumed with carries a failure, before any request is made.
        ResultChecks.throwOnFailure(obj);
        ApiResult<PlaylistSaveResponse> unsaveResult = ((PlaylistRemoteService) this.viewModel.playlistSource).unsavePlaylist(this.playlistId);
        boolean z = unsaveResult instanceof ApiResult.SuccessResult;
        // A successful unsave maps to Loading.
        if (z) {
            PlaylistSaveResponse response = (PlaylistSaveResponse) ((ApiResult.SuccessResult) unsaveResult).data;
            return new LoadResult.Loading();
        }
        if (unsaveResult instanceof ApiResult.GqlErrorResult) {
            GqlBaseErrors saveGqlError = ((ApiResult.GqlErrorResult) unsaveResult).errors;
            // The error code "personalPlaylist-0006" maps to Idle rather than a failure; any other
            // GraphQL errors are passed on in GraphQlFailure.
            if (ErrorParser.hasAnyErrorCode(saveGqlError, "personalPlaylist-0006")) {
                return new LoadResult.Idle();
            }
            return new LoadResult.GraphQlFailure(saveGqlError);
        }
        // ApiResult is expected to have only these three kinds; any other subtype throws
        // NoWhenBranchMatchedException.
        if (!(unsaveResult instanceof ApiResult.ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        Throwable cause = ((ApiResult.ErrorResult) unsaveResult).cause;
        return new LoadResult.Failure(cause);
    }
}
