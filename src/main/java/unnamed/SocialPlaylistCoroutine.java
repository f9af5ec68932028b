/*
 * Suspend lambda that fetches a personal playlist by id and returns a Triple whose first slot
 * holds the data and whose third holds an error cause; the second slot is null in every branch.
 * invoke builds a fresh copy through create and runs invokeSuspend at once with Unit.
 * invokeSuspend never suspends: the API call runs on whatever thread runs the coroutine, and its
 * ApiResult is mapped by success flag and subtype.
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

@DebugMetadata(c = "com.zentevia.asiaplay.repository.SocialProfileRepository$getPlaylist$2", f = "SocialProfileRepository.kt", l = {}, m = "invokeSuspend")
public final class SocialPlaylistCoroutine extends SuspendLambda implements Function2
{
    public final String playlistId;
    public final GenericFeatureContentPoolContract repository;
    
    public SocialPlaylistCoroutine(final Continuation continuation, final GenericFeatureContentPoolContract repository, final String playlistId) {
        // Arity 2 matches Function2: a CoroutineScope argument and a continuation.
        super(2, continuation);
        this.playlistId = playlistId;
        this.repository = repository;
    }
    
    // The scope argument is ignored; each run gets a new instance carrying the same id and
    // repository.
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final String playlistId = this.playlistId;
        return (Continuation<Unit>)new SocialPlaylistCoroutine(continuation, this.repository, playlistId);
    }
    
    public final Object invoke(final Object o, final Object o2) {
        return ((SocialPlaylistCoroutine)this.create((CoroutineScope)o, (Continuation<?>)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);
        final GqlGetPersonalPlaylistInput variables = new GqlGetPersonalPlaylistInput(this.playlistId);
        final ApiResult b = this.repository.api.getPersonalPlaylist(variables);
        // A successful result of an unknown subtype throws NoWhenBranchMatchedException, whereas
        // an unsuccessful one of any subtype but ErrorResult falls through to an all-null triple
        // below.
        if (b.success) {
            if (b instanceof ApiResult.SuccessResult) {
                return new Triple<>(((ApiResult.SuccessResult)b).data, null, null);
            }
            if (b instanceof ApiResult.GqlErrorResult) {
                return new Triple<>(null, null, null);
            }
            if (!(b instanceof ApiResult.ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            return new Triple<>(null, null, ((ApiResult.ErrorResult)b).cause);
        }
        if (b instanceof ApiResult.ErrorResult) {
            return new Triple<>(null, null, ((ApiResult.ErrorResult)b).cause);
        }
        // Any other unsuccessful result gives an all-null triple, the same as a GqlErrorResult, so
        // callers cannot tell the two apart.
        return new Triple<>(null, null, null);
    }
}
