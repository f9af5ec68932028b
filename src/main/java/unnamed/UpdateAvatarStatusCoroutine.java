/*
 * Coroutine body that sends an avatar status update for one action type through the membership
 * REST service and reports success as a Boolean. The request runs through a blocking execute call
 * inside invokeSuspend, which has no suspension points, so the body finishes in one pass and never
 * returns COROUTINE_SUSPENDED; create copies the repository and action type into a fresh instance,
 * and invoke runs it.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.AvatarActionType;
import com.zentevia.asiaplay.cloud.apiparam.UpdateAvatarStatusParam;
import com.zentevia.asiaplay.cloud.apiservice3.RestMemberShipApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.SocialProfileRepository$updateUserAvatarStatus$2", f = "SocialProfileRepository.kt", l = {}, m = "invokeSuspend")
public final class UpdateAvatarStatusCoroutine extends SuspendLambda implements Function2 {
    public final SocialProfileRepository repository;
    public final AvatarActionType actionType;

    public UpdateAvatarStatusCoroutine(SocialProfileRepository socialProfileRepository, AvatarActionType avatarActionType, Continuation<? super UpdateAvatarStatusCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = socialProfileRepository;
        this.actionType = avatarActionType;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateAvatarStatusCoroutine(this.repository, this.actionType, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateAvatarStatusCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getClass() throws NullPointerException when dataSource is null, before any request is
        // built.
        this.repository.dataSource.getClass();
        AvatarActionType actionType = this.actionType;
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        ApiResult result;
        request: {
            TypedValueHolder response;
            try {
                // The request body carries actionType.getType(), and execute blocks the calling
                // thread until the response arrives.
                Call<ApiResponse<Object>> call = ServiceGenerator.createService(RestMemberShipApiService.class)
                        .updateAvatarStatus(new UpdateAvatarStatusParam(actionType.getType()));
                if (call != null) {
                    response = call.execute();
                } else {
                    response = null;
                }
                // A null call or null response leaves the request block and becomes a
                // GqlErrorResult.
                if (response == null) {
                    break request;
                }
            } catch (Exception e) {
                // Any exception during the request becomes an ErrorResult instead of leaving the
                // coroutine.
                result = new ApiResult.ErrorResult(e);
                // Only a result with success set that is also a SuccessResult gives true; every
                // other case gives false.
                return result.success ? result instanceof ApiResult.SuccessResult : false;
            }
            result = ((ApiResult.ApiResultFactory) null).fromResponse(response);
            return result.success ? result instanceof ApiResult.SuccessResult : false;
        }
        result = new ApiResult.GqlErrorResult(null, 7);
        return result.success ? result instanceof ApiResult.SuccessResult : false;
    }
}
