/*
 * Fetches the channel-package genres as a coroutine body that never suspends. It loads a GraphQL
 * query file, sends it with empty variables and blocks on the Retrofit call. The response is then
 * folded into one ApiResult: a success holding a genre list, a FailureResult with code 6, or an
 * ErrorResult wrapping the exception. The repository's source context is the only shared state it
 * reads.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.models.GqlChannelPackage;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.List;
import java.util.Map;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.google.gson.JsonObject;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.ChannelProgramRepository$queryChannelGenres$4$apiResult$1", f = "ChannelProgramRepository.kt", l = {}, m = "invokeSuspend")
public final class ChannelGenresCoroutine extends SuspendLambda implements Function2 {
    public final ChannelPackageCache repository;

    public ChannelGenresCoroutine(ChannelPackageCache channelPackageCache, Continuation<? super ChannelGenresCoroutine> continuation) {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, (Continuation) continuation);
        this.repository = channelPackageCache;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept; each new instance only carries the repository.
        return (Continuation<Unit>) (Continuation) new ChannelGenresCoroutine(this.repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once with Unit, so the whole request runs
        // inside this call.
        return ((ChannelGenresCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        SystemClock.elapsedRealtime();
        Context context = this.repository.source.context;
        JsonObject jsonObjectMap2 = new JsonObject();
        String strC = ConfigManager.getInstance().loadQuery(context, GqlFileType.PROGRAM, "GetChannelPackageGenres.graphql");
        // Sits outside the try below, so a query file that loads as null throws here instead of
        // becoming an ErrorResult.
        Intrinsics.checkNotNull(strC);
        GqlBodyParam gqlBodyParamBuild = new GqlBodyParam.Builder().setQuery(strC).setVariables(jsonObjectMap2).build();
        Intrinsics.checkNotNullExpressionValue(gqlBodyParamBuild, "build(...)");
        Call<GqlBaseResponse<GqlChannelPackage>> channelPackage = ServiceGenerator.createService(GqlProgramApiService.class)
                .getChannelPackage(gqlBodyParamBuild);
        // The pattern needs an opening brace, then a word, then a colon, brace or parenthesis. For
        // a query reading "query Q { pkg { ..." the word group captures pkg. Whatever findMatch
        // returns becomes the key into the response's data map.
        String strB = StringUtils3.findMatch(gqlBodyParamBuild.query, "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()");
        if (strB == null) {
            // With the "non" key, the genres fall back to ub2.v unless data happens to hold that
            // key.
            strB = "non";
        }
        ApiResult result;
        try {
            // execute blocks this thread. Any Exception thrown in this try, including one rethrown
            // from the error-body parsing, ends at the ErrorResult below.
            sh7 response = channelPackage.execute();
            // Only this check picks the success branch over the failure branch.
            if (response.a.c()) {
                GqlBaseResponse body = (GqlBaseResponse) response.b;
                Map data;
                GqlChannelPackage gqlChannelPackage;
                List channelGenres;
                // A missing body, data map, keyed entry or genre list all give the same ub2.v
                // default. A success is therefore returned even when nothing was found.
                if (body == null || (data = body.data) == null
                        || (gqlChannelPackage = (GqlChannelPackage) data.get(strB)) == null
                        || (channelGenres = gqlChannelPackage.channelGenres) == null) {
                    channelGenres = ub2.v;
                }
                result = new ApiResult.SuccessResult<>(channelGenres);
            } else {
                // The error body may be null, and then the failure has no parsed errors.
                uh7 errorBody = response.c;
                ApiResult.FailureResult failureResult = null;
                if (errorBody != null) {
                    try {
                        // If parsing throws, the catch closes the body with the throwable and
                        // rethrows. An Exception then becomes an ErrorResult through the outer
                        // catch.
                        GqlBaseErrors errors = GqlErrorParser.parse(errorBody.g());
                        if (errors != null) {
                            failureResult = new ApiResult.FailureResult(errors, 6);
                        }
                    } catch (Throwable th) {
                        // Close the error body before passing the failure on.
                        k4b.b(errorBody, th);
                        throw th;
                    }
                    // Reached only after a parse that did not throw, so the body is closed on both
                    // paths.
                    errorBody.close();
                }
                // Code 6 is used both with and without parsed errors.
                result = failureResult != null ? failureResult : new ApiResult.FailureResult(null, 6);
            }
        } catch (Exception e) {
            result = new ApiResult.ErrorResult(e);
        }
        SystemClock.elapsedRealtime();
        int logLevel = CPLog.LOG_LEVEL;
        return result;
    }
}
