/*
 * Coroutine body that fetches one page of continue-watch programs and does not suspend. The page
 * is requested from ProgramApiService with a page size of 20, and the response becomes an
 * ApiResult. That result is then mapped into a ResultTriple whose first, second or third slot
 * carries the data, the GraphQL errors or the thrown cause.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.MyListRepository$getMyContinueWatchList$2", f = "MyListRepository.kt", l = {}, m = "invokeSuspend")
public final class ContinueWatchListCoroutine extends SuspendLambda implements Function2 {
   public final DispatcherHolder holder;
   public final int page;

   public ContinueWatchListCoroutine(DispatcherHolder holder, int page, Continuation continuation) {
      // The arity 2 matches the scope and continuation that invoke passes.
      super(2, continuation);
      this.holder = holder;
      this.page = page;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      // Copies holder and page into a new instance for each launch.
      return (Continuation<Unit>) (Continuation) new ContinueWatchListCoroutine(this.holder, this.page, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Creates an instance for the scope and runs it at once with Unit as the result.
      return ((ContinueWatchListCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.b(result);
      GqlParamBuilder scope = this.holder.scope;
      int page = this.page;
      // Calling getClass on a null scope throws NullPointerException before any request is made.
      scope.getClass();

      ApiResult apiResult;
      try {
         TypedValueHolder response = NewServiceApiGenerator.createService(ProgramApiService.class)
            .getContinueWatchProgramListByCurrentUserWithSummary(page, 20)
            .execute();
         // A response without success status and a successful response with a null body both turn
         // into the same GqlErrorResult with null as its first argument.
         if (response.type.isSuccessful()) {
            ApiResponse body = (ApiResponse) response.value;
            if (body != null) {
               // body.data is wrapped as it is and may itself be null.
               apiResult = new ApiResult.SuccessResult<>(body.data);
            } else {
               apiResult = new ApiResult.GqlErrorResult(null, 7);
            }
         } else {
            apiResult = new ApiResult.GqlErrorResult(null, 7);
         }
      } catch (Throwable e) {
         apiResult = new ApiResult.ErrorResult(e);
      }

      if (apiResult instanceof ApiResult.SuccessResult) {
         return new ResultTriple<>(((ApiResult.SuccessResult) apiResult).data, null, null);
      }
      // For a GqlErrorResult built above, errors may be null, which gives a triple with all three
      // slots null.
      if (apiResult instanceof ApiResult.GqlErrorResult) {
         return new ResultTriple<>(null, ((ApiResult.GqlErrorResult) apiResult).errors, null);
      }
      if (!(apiResult instanceof ApiResult.ErrorResult)) {
         throw new NoWhenBranchMatchedException();
      }
      return new ResultTriple<>(null, null, ((ApiResult.ErrorResult) apiResult).cause);
   }
}
