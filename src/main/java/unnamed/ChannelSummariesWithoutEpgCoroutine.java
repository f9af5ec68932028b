/*
 * Coroutine body that fetches summaries for a list of channel ids and does not suspend. It loads
 * the GetProgramSummariesWithoutEpgForChannel query from the PROGRAM query files and builds
 * variables holding the ids with offset 0 and limit 20. It then executes the request through
 * GqlProgramApiService and turns the response into an ApiResult. A success returns the
 * GqlChannelSummaryConnection. A GraphQL error or an exception returns null.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlChannelSummaryConnection;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.ChannelProgramRepository$getChannelProgramSummariesWithoutEpg$4", f = "ChannelProgramRepository.kt", l = {}, m = "invokeSuspend")
public final class ChannelSummariesWithoutEpgCoroutine extends SuspendLambda implements Function2 {
   // Supplies the Context used to load the query file.
   public final ChannelPackageCache cache;
   public final List<String> channelIds;

   // The arity 2 passed to super matches the scope and continuation arguments that invoke takes.
   public ChannelSummariesWithoutEpgCoroutine(ChannelPackageCache cache, List<String> channelIds, Continuation<? super ChannelSummariesWithoutEpgCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.cache = cache;
      this.channelIds = channelIds;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      // Builds a fresh instance that carries over cache and channelIds, so each launch runs with
      // its own continuation.
      return (Continuation<Unit>) (Continuation) new ChannelSummariesWithoutEpgCoroutine(this.cache, this.channelIds, (Continuation) continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Creates a new instance for the given scope and runs its body straight away with Unit as
      // the result.
      return ((ChannelSummariesWithoutEpgCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.b(result);
      Context context = this.cache.source.context;
      String query = GraphqlLoader.getInstance().loadQuery(context, GqlFileType.PROGRAM, "GetProgramSummariesWithoutEpgForChannel.graphql");
      JsonObjectMap variables = new JsonObjectMap();
      JsonStringArray ids = new JsonStringArray();

      // Ids are added in list order; an empty list still sends an empty ids array.
      for (String id : this.channelIds) {
         ids.add(id);
      }

      variables.add("ids", ids);
      variables.addProperty("offset", 0);
      // Example: for channelIds ["a","b"] the variables are
      // {"ids":["a","b"],"offset":0,"limit":20}, so the query asks for at most 20 summaries
      // starting at 0.
      variables.addProperty("limit", 20);
      GqlBodyParam param = new GqlBodyParam.Builder().setQuery(query).setVariables(variables).build();
      Intrinsics.checkNotNullExpressionValue(param, "build(...)");

      ApiResult apiResult;
      // Any exception from building or executing the call becomes an ErrorResult instead of
      // leaving this method.
      try {
         TypedValueHolder<GqlBaseResponse<GqlChannelSummaryConnection>> response = ServiceGenerator.createService(GqlProgramApiService.class)
            .getGqlChannelSummaries(param)
            .execute();
         Intrinsics.checkNotNull(response);
         apiResult = ((ApiResult.ApiResultFactory) null).fromGqlResponse(response, GqlRequestInfo.of(param));
      } catch (Exception e) {
         apiResult = new ApiResult.ErrorResult(e);
      }

      // Only this branch returns data; the two error branches return null, so callers cannot tell
      // an empty result from a failure by the return value.
      if (apiResult instanceof ApiResult.SuccessResult) {
         return (GqlChannelSummaryConnection) ((ApiResult.SuccessResult) apiResult).data;
      }
      if (apiResult instanceof ApiResult.GqlErrorResult) {
         int logLevel = CPLog.LOG_LEVEL;
         return null;
      }
      // Any ApiResult subtype besides these three throws NoWhenBranchMatchedException.
      if (!(apiResult instanceof ApiResult.ErrorResult)) {
         throw new NoWhenBranchMatchedException();
      }
      ((ApiResult.ErrorResult) apiResult).cause.getMessage();
      int logLevel = CPLog.LOG_LEVEL;
      return null;
   }
}
