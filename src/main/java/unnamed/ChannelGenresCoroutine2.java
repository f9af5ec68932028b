/*
 * Runs one blocking GraphQL request for a channel package's genres and wraps the outcome in an
 * ApiResult. The query text is loaded from configuration and the optional genre id is passed as
 * its variable. The call runs on the current thread inside invokeSuspend, which never suspends.
 * invoke builds a fresh instance through create and runs it at once. HTTP success yields the first
 * genre or a GqlErrorResult with code 7; HTTP failure yields a GqlErrorResult with code 6, holding
 * parsed errors when the body has them; any thrown exception becomes an ErrorResult.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.models.GqlChannelGenre;
import com.zentevia.asiaplay.cloud.models.GqlChannelPackage;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.google.gson.JsonObject;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.ChannelProgramRepository$queryChannelProgramListByCategory$4$apiResult$1", f = "ChannelProgramRepository.kt", l = {}, m = "invokeSuspend")
public final class ChannelGenresCoroutine2 extends SuspendLambda implements Function2 {
    // Genre id sent as the query variable; it may be null, in which case the request carries no
    // variables.
    public final String $channelGenreId;
    // Repository whose source context is used to load the query file.
    public final ChannelPackageCache this$0;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a new instance bound to the same repository and genre id, so no state
        // carries over between runs.
        return (Continuation<Unit>) (Continuation) new ChannelGenresCoroutine2(this.this$0, this.$channelGenreId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ChannelGenresCoroutine2) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ChannelGenresCoroutine2(ChannelPackageCache channelProgramRepository, String str, Continuation<? super ChannelGenresCoroutine2> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = channelProgramRepository;
        this.$channelGenreId = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApiResult gqlErrorResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before any request is
        // made.
        ResultKt.throwOnFailure(obj);
        SystemClock.elapsedRealtime();
        Context context = this.this$0.source.context;
        JsonObject jsonObjectMap2 = new JsonObject();
        String str = this.$channelGenreId;
        // A null id leaves the variables object empty rather than sending a null channelGenreId.
        if (str != null) {
            jsonObjectMap2.addProperty("channelGenreId", str);
        }
        String c = ConfigManager.getInstance().loadQuery(context, GqlFileType.PROGRAM, "GetChannelPackageGenreChannels.graphql");
        // Throws if the query file could not be loaded, so a request is never built without query
        // text.
        RuntimeChecks.checkNotNull(c);
        GqlBodyParam build = new GqlBodyParam.Builder().setQuery(c).setVariables(jsonObjectMap2).build();
        RuntimeChecks.checkExpressionNotNull("build(...)", build);
        Call<GqlBaseResponse<GqlChannelPackage>> channelPackage = ServiceGenerator.createService(GqlProgramApiService.class).getChannelPackage(build);
        // The pattern matches an opening brace, optional spaces, a word, then a colon, brace or
        // parenthesis. The extracted text is the key later read from the response's data map, and
        // "non" is used when nothing matches.
        String key = StringUtils3.extractMatch(build.query, "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()");
        if (key == null) {
            key = "non";
        }
        try {
            // execute blocks until the response arrives; I/O or conversion exceptions fall through
            // to the outer catch.
            TypedValueHolder execute = channelPackage.execute();
            if (execute.type.isSuccessful()) {
                GqlBaseResponse gqlBaseResponse = (GqlBaseResponse) execute.value;
                GqlChannelGenre channelGenre = null;
                if (gqlBaseResponse != null) {
                    Map<String, GqlChannelPackage> map = gqlBaseResponse.data;
                    GqlChannelPackage gqlChannelPackage = map != null ? (GqlChannelPackage) map.get(key) : null;
                    if (gqlChannelPackage != null) {
                        List<GqlChannelGenre> list = gqlChannelPackage.channelGenres;
                        if (list != null) {
                            // Only the first genre in the list is kept; an empty or missing list
                            // leaves channelGenre null.
                            channelGenre = CollectionsKt.firstOrNull(list);
                        }
                    }
                }
                if (channelGenre != null) {
                    gqlErrorResult = new ApiResult.SuccessResult(channelGenre);
                } else {
                    // A successful HTTP response with no usable genre is reported as an error
                    // without parsed errors.
                    gqlErrorResult = new ApiResult.GqlErrorResult(null, 7);
                }
            } else {
                ResponseBody responseBody = execute.metadata;
                ApiResult.GqlErrorResult parsedErrorResult = null;
                if (responseBody != null) {
                    try {
                        // The error body is read as a string and parsed as GraphQL errors; a null
                        // parse result means no parsed errors are attached.
                        GqlBaseErrors parseGqlErrors = ErrorParser.parseGqlErrors(responseBody.string());
                        parsedErrorResult = parseGqlErrors != null ? new ApiResult.GqlErrorResult(parseGqlErrors, 6) : null;
                    } catch (Throwable th) {
                        // close the body without hiding the original failure
                        CloseableKt.closeFinally(responseBody, th);
                        throw th;
                    }
                    // The body is closed on the normal path; if parsing throws, it is closed above
                    // and the exception reaches the outer catch.
                    responseBody.close();
                }
                if (parsedErrorResult != null) {
                    gqlErrorResult = parsedErrorResult;
                } else {
                    gqlErrorResult = new ApiResult.GqlErrorResult(null, 6);
                }
            }
        } catch (Exception e) {
            // Any exception from the request or from error parsing becomes an ErrorResult, so this
            // method returns a result instead of throwing.
            gqlErrorResult = new ApiResult.ErrorResult(e);
        }
        SystemClock.elapsedRealtime();
        int i = CPLog.LOG_LEVEL;
        // The variable holds the success result too, not only errors.
        return gqlErrorResult;
    }
}
