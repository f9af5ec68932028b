/*
 * Fetches one page of the drawer list through the GraphQL membership service and turns the outcome
 * into a Triple of (data, GraphQL errors, throwable), with only the slot that matches the outcome
 * filled in. The request runs synchronously inside invokeSuspend, with no suspension point. create
 * copies the captured repository and page into a fresh instance, and invoke runs that instance
 * with Unit.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.MyListRepository$getMyDrawerList$2", f = "MyListRepository.kt", l = {}, m = "invokeSuspend")
public final class DrawerListFetchCoroutine extends SuspendLambda implements Function2 {
    public final MyListRepository this$0;
    public final int $page;

    // Arity 2 matches Function2, whose arguments are the coroutine scope and the continuation.
    public DrawerListFetchCoroutine(MyListRepository myListRepository, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = myListRepository;
        this.$page = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance for each start, so one continuation is never shared between runs.
        return (Continuation<Unit>) (Continuation) new DrawerListFetchCoroutine(this.this$0, this.$page, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DrawerListFetchCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before any request is
        // made.
        ResultKt.throwOnFailure(obj);
        GqlParamBuilder gqlParamBuilder = this.this$0.scope;
        int i = this.$page;
        ApiResult gqlSuccessResult;
        try {
            // Asks for page $page with a page size of 20, using the GetDrawers query.
            GqlBodyParam gqlBodyParam = gqlParamBuilder.buildMembershipParams("GetDrawers.graphql", i, 20, null);
            // execute() runs the HTTP call synchronously on whatever thread is running this body.
            Response<GqlBaseResponse<GqlMyListConnection>> execute = ServiceGenerator.createService(GqlMembershipProgramApiService.class).getDrawers(gqlBodyParam).execute();
            Intrinsics.checkNotNull(execute);
            gqlSuccessResult = ((ApiResult.ApiResultFactory) null).fromGqlResponse(execute, GqlParamUtils.getConditionKey(gqlBodyParam));
        } catch (Throwable th) {
            gqlSuccessResult = new ApiResult.ErrorResult(th);
        }
        if (gqlSuccessResult instanceof ApiResult.SuccessResult) {
            return new Triple<>(((ApiResult.SuccessResult) gqlSuccessResult).data, null, null);
        }
        if (gqlSuccessResult instanceof ApiResult.GqlErrorResult) {
            return new Triple<>(null, ((ApiResult.GqlErrorResult) gqlSuccessResult).errors, null);
        }
        // Only the three handled ApiResult kinds are expected; any other subtype throws
        // NoWhenBranchMatchedException.
        if (!(gqlSuccessResult instanceof ApiResult.ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        return new Triple<>(null, null, ((ApiResult.ErrorResult) gqlSuccessResult).cause);
    }
}
