/*
 * Suspend lambda that deletes a playlist by id through the membership REST service and resolves to
 * a Boolean. The request uses a blocking execute call inside invokeSuspend, so it occupies
 * whichever thread runs the coroutine. Exceptions, a missing call and unsuccessful responses all
 * give false instead of throwing.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice3.RestMemberShipProgramApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;

import kotlin.NoWhenBranchMatchedException;
import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.SocialProfileRepository$deletePlaylist$2", f = "SocialProfileRepository.kt", l = {}, m = "invokeSuspend")
public final class DeletePlaylistCoroutine extends SuspendLambda implements Function2 {
    public final GenericFeatureContentPoolContract repository;
    public final String playlistId;

    public DeletePlaylistCoroutine(Continuation continuation, GenericFeatureContentPoolContract repository, String str) {
        super(2, continuation);
        this.repository = repository;
        this.playlistId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeletePlaylistCoroutine(continuation, this.repository, this.playlistId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeletePlaylistCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        IntrinsicsJvm coroutineSuspended = IntrinsicsJvm.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Calling getClass only null-checks the data source; the request is built separately
        // below.
        this.repository.dataSource.getClass();
        String str = this.playlistId;
        Intrinsics.checkNotNullParameter(str, "playlistId");
        ApiResult apiResult = null;
        Response<ApiResponse<String>> execute = null;
        // Any exception while creating the service or executing the call becomes an error result.
        // A null call leaves the response null.
        try {
            Call<ApiResponse<String>> call = ServiceGenerator.createService(RestMemberShipProgramApiService.class).deletePlaylist(str);
            if (call != null) {
                execute = call.execute();
            }
        } catch (Exception e) {
            apiResult = new ApiResult.ErrorResult(e);
        }
        // With no exception, a received response is converted by the factory, and a missing
        // response becomes an error result.
        if (apiResult == null) {
            if (execute != null) {
                apiResult = ApiResult.ApiResultFactory.fromApiResponse(execute);
            } else {
                apiResult = new ApiResult.GqlErrorResult(null, 7);
            }
        }
        z = false;
        // The result is true only when the success flag is set and the result is a SuccessResult.
        // A success flag on either error type gives false, and any other result type throws.
        if (apiResult.isSuccess) {
            if (apiResult instanceof ApiResult.SuccessResult) {
                z = true;
            }
            else if (!(apiResult instanceof ApiResult.GqlErrorResult) && !(apiResult instanceof ApiResult.ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
        }
        return Boolean.valueOf(z);
    }
}
