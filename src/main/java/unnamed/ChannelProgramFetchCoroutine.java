/*
 * Coroutine body that fetches one ChannelProgram by id through a GraphQL call. invoke builds a
 * fresh instance with create and runs invokeSuspend with the unit value. invokeSuspend never
 * suspends: it makes the request synchronously and returns in one pass. It sends the query text
 * loaded from GetChannelProgram.graphql together with {"id": programId} as variables. It then maps
 * the HTTP outcome to an ApiResult and finally turns that result into the returned program or
 * null.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.ChannelProgram;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

/* compiled from: ChannelProgramRepository.kt */
@CoroutineDebugInfo(c = "com.zentevia.asiaplay.repository.ChannelProgramRepository$getChannelProgram$2", f = "ChannelProgramRepository.kt", l = {}, m = "invokeSuspend")
public final class ChannelProgramFetchCoroutine extends SuspendFunctionBase implements TwoArgFunction {
    // Supplies dataSource, whose context is used to load the query resource.
    public final ChannelPackageCache cache;
    public final String programId;

    // The 2 passed to the superclass is the arity of this function, matching the two arguments of
    // invoke.
    public ChannelProgramFetchCoroutine(ChannelPackageCache cache, String programId, Continuation2<? super ChannelProgramFetchCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.cache = cache;
        this.programId = programId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance, so separate calls never share state beyond the
        // captured cache and programId.
        return ((ChannelProgramFetchCoroutine) (Object) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<UnitValue>) (Continuation2) new ChannelProgramFetchCoroutine(this.cache, this.programId, (Continuation2) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows when the value the coroutine is resumed with is a failure, before any request
        // is made.
        ResultChecks.throwOnFailure(obj);
        SystemClock.elapsedRealtime();
        ContextHolder2 contextHolder2 = this.cache.dataSource;
        String programId = this.programId;
        Checks.checkParameterNotNull("id", programId);
        Context context = contextHolder2.context;
        JsonParams jsonParams = new JsonParams();
        jsonParams.addProperty("id", programId);
        String query = GraphqlLoader.getInstance().load(context, ResourceType.PROGRAM, "GetChannelProgram.graphql");
        Checks.checkNotNull(query);
        GqlBodyParam gqlBodyParamBuild = new GqlBodyParam.Builder().setQuery(query).setVariables(jsonParams).build();
        Checks.checkExpressionNotNull("build(...)", gqlBodyParamBuild);
        ApiResult result;
        try {
            // execute runs the call on the calling thread, and any Exception thrown here or while
            // reading the body falls through to ErrorResult below.
            ApiResponse2 response = ServiceGenerator.createService(GqlProgramApiService.class).getChannelProgram(gqlBodyParamBuild).execute();
            if (response.raw.isSuccessful()) {
                ChannelProgram channelProgram = null;
                GqlBaseResponse gqlBaseResponse = (GqlBaseResponse) response.body;
                if (gqlBaseResponse != null) {
                    Map map = gqlBaseResponse.data;
                    if (map != null) {
                        // the response data is keyed by the root field name of the query
                        channelProgram = (ChannelProgram) map.get(RegexUtils.firstMatch(gqlBodyParamBuild.query, "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()"));
                    }
                }
                // A successful HTTP response with no body, no data map or no entry under the key
                // is still reported as a GraphQL error, with no error details.
                result = channelProgram != null ? new ApiResult.SuccessResult<>(channelProgram) : new ApiResult.GqlErrorResult(null, 6);
            } else {
                ErrorBody errorBody = response.errorBody;
                ApiResult errorResult = null;
                if (errorBody != null) {
                    try {
                        // The error body is read fully as text and parsed; when parsing gives
                        // null, the fallback on the assignment below applies.
                        GqlBaseErrors gqlBaseErrors = ErrorHandler.parseGqlErrors(errorBody.readText());
                        errorResult = gqlBaseErrors != null ? new ApiResult.GqlErrorResult(gqlBaseErrors, 6) : null;
                    } catch (Throwable th) {
                        // If reading or parsing throws, the body is closed with that throwable and
                        // the exception is rethrown, so the outer catch still turns it into an
                        // ErrorResult.
                        ValueKind.closeQuietly(errorBody, th);
                        throw th;
                    }
                    // Closing here covers the normal path, so the body is released whether parsing
                    // succeeded or not.
                    errorBody.close();
                }
                result = errorResult != null ? errorResult : new ApiResult.GqlErrorResult(null, 6);
            }
        } catch (Exception e) {
            result = new ApiResult.ErrorResult(e);
        }
        SystemClock.elapsedRealtime();
        int logLevel = CPLog.LOG_LEVEL;
        // Both error kinds collapse to null, so callers cannot tell a transport failure from a
        // GraphQL error.
        if (result instanceof ApiResult.SuccessResult) {
            return (ChannelProgram) ((ApiResult.SuccessResult) result).data;
        }
        if (result instanceof ApiResult.ErrorResult) {
            return null;
        }
        if (result instanceof ApiResult.GqlErrorResult) {
            return null;
        }
        throw new NoWhenBranchMatchedException();
    }
}
