/*
 * Fetches, for one program ID, the program and its main program as two GraphQL requests over
 * Retrofit. The coroutine body captures a repository and the ID; create makes a fresh copy per run
 * and invoke runs it at once. The second request is made only after the first yields a program. A
 * result object is returned only when both succeed; every other outcome returns null.
 */
package com.zentevia.asiaplay.repository;

import android.app.Application;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlMainProgram;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant;
import com.zentevia.asiaplay.query.ProgramQuery;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import retrofit2.Response;
import kotlin.Unit;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.ShortDramaPlayerRepository$queryDramaProgramResult$2", f = "ShortDramaPlayerRepository.kt", l = {}, m = "invokeSuspend")
public final class QueryDramaProgramResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the Application that ProgramQuery uses to build each request body.
    public final ShortDramaPlayerRepository repository;
    public final String programId;

    public QueryDramaProgramResultCoroutine(ShortDramaPlayerRepository repository, String programId, Continuation<? super QueryDramaProgramResultCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.programId = programId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a new instance for each run, so no state from an earlier call carries over.
        return (Continuation<Unit>) (Continuation) new QueryDramaProgramResultCoroutine(this.repository, this.programId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((QueryDramaProgramResultCoroutine) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GqlProgram gqlProgram;
        GqlMainProgram gqlMainProgram;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        Application application = this.repository.getApplication();
        String programId = this.programId;
        GqlProgramApiService service = ServiceGenerator.createService(GqlProgramApiService.class);
        try {
            GqlBodyParam gqlProgramParam = ProgramQuery.buildSingleParam(application, "id", programId, GqlFileNameConstant.getSelfProgramFile);
            // execute() is synchronous, so the calling thread blocks until the response arrives;
            // this body never suspends.
            Response<GqlBaseResponse<GqlProgram>> gqlProgramResponse = service.getGqlProgram(gqlProgramParam).execute();
            // An HTTP error status or an empty body counts as no program rather than as an error.
            if (gqlProgramResponse.isSuccessful() && gqlProgramResponse.body() != null) {
                Intrinsics.checkNotNull(gqlProgramParam);
                // The data is picked out of the response by a key that ProgramQuery derives from
                // the query text of this same request.
                gqlProgram = gqlProgramResponse.body().getData(ProgramQuery.filterQuery(gqlProgramParam.query));
            } else {
                gqlProgram = null;
            }
            if (gqlProgram != null) {
                // Uses the same ID with a different query file to ask for the main program record.
                GqlBodyParam gqlMainProgramParam = ProgramQuery.buildSingleParam(application, "id", programId, GqlFileNameConstant.getShortDramaMainProgramFile);
                Response<GqlBaseResponse<GqlMainProgram>> gqlMainProgramResponse = service.getRealMainProgram(gqlMainProgramParam).execute();
                if (gqlMainProgramResponse.isSuccessful() && gqlMainProgramResponse.body() != null) {
                    Intrinsics.checkNotNull(gqlMainProgramParam);
                    gqlMainProgram = gqlMainProgramResponse.body().getData(ProgramQuery.filterQuery(gqlMainProgramParam.query));
                } else {
                    gqlMainProgram = null;
                }
                if (gqlMainProgram != null) {
                    return new ShortDramaPlayerRepository.DramaProgramQueryResult(gqlProgram, gqlMainProgram);
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
