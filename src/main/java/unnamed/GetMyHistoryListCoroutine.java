/*
 * Coroutine body that fetches one page of the user's history list with summary and reports the
 * outcome as a Triple. It calls the video API synchronously and folds the HTTP outcome into an
 * ApiResult. That result is then unpacked into the Triple slot matching its kind, leaving the
 * other two slots null. create and invoke build a fresh instance for each run, carrying the
 * repository and page number.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.VideoApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.MyListRepository$getMyHistoryList$2", f = "MyListRepository.kt", l = {}, m = "invokeSuspend")
public final class GetMyHistoryListCoroutine extends SuspendLambda implements Function2 {
    public final MyListRepository this$0;
    public final int $page;

    GetMyHistoryListCoroutine(MyListRepository myListRepository, int page, Continuation continuation) {
        super(2, continuation);
        this.this$0 = myListRepository;
        this.$page = page;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // Each start gets its own instance bound to the new continuation, with repository and page
        // copied over.
        return (Continuation<Unit>) (Continuation) new GetMyHistoryListCoroutine(this.this$0, this.$page, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((GetMyHistoryListCoroutine)this.create(object, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ApiResult apiResult;
        ResultKt.throwOnFailure(object);
        int page = this.$page;
        try {
            // Page size is fixed at 20; only the page number comes from the caller.
            Response response = ServiceGenerator.createService(VideoApiService.class).getMyListHistoryWithSummary(page, 20).execute();
            // A non-success HTTP status and a successful response with no body both become the
            // same GqlErrorResult.
            if (response.rawResponse.isSuccessful()) {
                ApiResponse body = (ApiResponse) response.body;
                if (body != null) {
                    apiResult = new ApiResult.SuccessResult<>(body.data);
                } else {
                    apiResult = new ApiResult.GqlErrorResult(null, 7);
                }
            } else {
                apiResult = new ApiResult.GqlErrorResult(null, 7);
            }
        }
        catch (Throwable throwable) {
            apiResult = new ApiResult.ErrorResult(throwable);
        }
        // Success yields (data, null, null), a GQL error yields (null, errors, null), and an
        // exception yields (null, null, throwable).
        if (apiResult instanceof ApiResult.SuccessResult) {
            return new Triple<>(((ApiResult.SuccessResult) apiResult).data, null, null);
        }
        if (apiResult instanceof ApiResult.GqlErrorResult) {
            return new Triple<>(null, ((ApiResult.GqlErrorResult) apiResult).errors, null);
        }
        if (!(apiResult instanceof ApiResult.ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        return new Triple<>(null, null, ((ApiResult.ErrorResult) apiResult).throwable);
    }
}
