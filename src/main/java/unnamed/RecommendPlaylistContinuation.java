/*
 * Coroutine body that fetches personal playlist recommendations. Each run builds a default input,
 * sets its type to personal playlist, and blocks on the recommendation request until programs
 * arrive. Any exception, or a null request, gives a null result, so callers cannot tell a failure
 * from an empty outcome.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.apiparam.GetRecommendationInput;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.model3.type.GqlRecommendationContentType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.SocialDetailPlaylistRepository$getRecommendPlaylist$2", f = "SocialDetailPlaylistRepository.kt", l = {}, m = "invokeSuspend")
public final class RecommendPlaylistContinuation extends SuspendLambda implements Function2 {
    public final SocialDetailPlaylistRepository repository;

    public RecommendPlaylistContinuation(SocialDetailPlaylistRepository socialDetailPlaylistRepository, Continuation<? super RecommendPlaylistContinuation> continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.repository = socialDetailPlaylistRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create carries over only the repository, so each invocation runs on a fresh instance.
        return (Continuation<Unit>) (Continuation) new RecommendPlaylistContinuation(this.repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecommendPlaylistContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any request is
        // made.
        ResultKt.throwOnFailure(obj);
        GetRecommendationInput getRecommendationInput = new GetRecommendationInput(null, null, null, null, null, 31, null);
        getRecommendationInput.setType(GqlRecommendationContentType.PERSONAL_PLAYLIST.getValue());
        try {
            // blockingGet holds the coroutine's current thread until the request succeeds or
            // fails.
            RxSingle request = MembershipProgramApi.getRecommendation((Context) this.repository.context, getRecommendationInput, 0, 8);
            if (request != null) {
                return (GqlPrograms) request.blockingGet();
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
