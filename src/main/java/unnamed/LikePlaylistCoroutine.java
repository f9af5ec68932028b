/*
 * Kotlin suspend lambda that asks the repository's API to like a playlist and turns the API result
 * into a LikePlaylistResult. create copies the repository and playlist id into a new instance
 * bound to a fresh continuation, and invoke runs that copy's invokeSuspend. The body has no
 * suspension point, so it completes in one call.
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

@DebugMetadata(c = "com.zentevia.asiaplay.repository.SocialProfileRepository$likePlayList$2", f = "SocialProfileRepository.kt", l = {}, m = "invokeSuspend")
public final class LikePlaylistCoroutine extends SuspendLambda implements Function2 {
    public final String $playlistId;
    public final SocialProfileRepository repository;

    public LikePlaylistCoroutine(Continuation continuation, SocialProfileRepository socialProfileRepository, String playlistId) {
        super(2, continuation);
        this.repository = socialProfileRepository;
        this.$playlistId = playlistId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a new instance with the same repository and playlist id; the obj
        // argument, the scope, is not stored.
        return (Continuation<Unit>) (Continuation) new LikePlaylistCoroutine(continuation, this.repository, this.$playlistId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LikePlaylistCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the API is called.
        ResultKt.throwOnFailure(obj);
        // likePlaylist is called directly, and its result is handled right away.
        APIResult2<PlaylistLikeResponse> result = this.repository.api.likePlaylist(this.$playlistId);
        // Three result types map one to one: Success to Success, GraphQLError to GqlError carrying
        // its errors, and Failure to Failure carrying its throwable.
        if (result instanceof APIResult2.Success) {
            return new LikePlaylistResult.Success();
        }
        if (result instanceof APIResult2.GraphQLError) {
            GqlBaseErrors errors = ((APIResult2.GraphQLError) result).errors;
            return new LikePlaylistResult.GqlError(errors);
        }
        if (result instanceof APIResult2.Failure) {
            return new LikePlaylistResult.Failure(((APIResult2.Failure) result).throwable);
        }
        // Any other APIResult2 type, or a null result, ends here.
        throw new NoWhenBranchMatchedException();
    }
}
