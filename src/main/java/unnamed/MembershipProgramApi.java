/*
 * Sends the membership-program GraphQL operations: drawers and coming-soon notices are created,
 * deleted or filtered by program id, drawers are paged, and recommendations come back as a
 * reactive type. Each call loads the operation's .graphql text from ConfigManager under
 * MEMBERSHIP_PROGRAM and pairs it with a JSON variables object through GqlBodyParamFactory. It
 * then creates the Retrofit service and enqueues the call, so every enqueuing method returns
 * before the response arrives. Anonymous BaseCallback subclasses receive the query text and
 * forward success or error unchanged to the caller's handler.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GetRecommendationInput;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.google.gson.Gson;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class MembershipProgramApi {
    
    /**
     * Checks context and input here, then builds the body with the unchecked builder; the handler
     * receives the success value cast to List.
     */
    public static final void createComingSoonNotices(Context context, List<String> input, GqlRequestCallback<List<String>> handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        GqlBodyParam buildBody = buildProgramIdsBody(context, "CreateComingSoonNotices.graphql", input);
        Call value = ServiceGenerator.createService(GqlMembershipProgramApiService.class).createComingSoonNotices(buildBody);
        String query = buildBody.query;
        // The query text goes to BaseCallback with the call; onSuccess casts the result to List,
        // so a differently typed success value throws ClassCastException.
        value.enqueue(new BaseCallback(query) {
            @Override
            public final void onSuccess(Object o) {
                List list = (List) o;
                handler.onSuccess(list);
                Objects.toString(list);
                int logLevel = CPLog.LOG_LEVEL;
            }

            @Override
            public final void onError(Throwable throwable, GqlBaseErrors errors) {
                // Errors pass through with both the throwable and the GraphQL error object
                // unchanged.
                handler.onError(throwable, errors);
                Objects.toString(errors);
                int logLevel = CPLog.LOG_LEVEL;
            }
        });
    }

    
    /**
     * Same shape as createComingSoonNotices but uses the checked builder, so context and input are
     * each verified twice.
     */
    public static final void createDrawers(Context context, List<String> input, GqlRequestCallback<List<String>> handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        GqlBodyParam buildBodyChecked = buildProgramIdsBodyChecked(context, "CreateDrawers.graphql", input);
        Call value = ServiceGenerator.createService(GqlMembershipProgramApiService.class).createDrawers(buildBodyChecked);
        String query = buildBodyChecked.query;
        value.enqueue(new BaseCallback(query) {
            @Override
            public final void onSuccess(Object o) {
                List list = (List) o;
                handler.onSuccess(list);
                Objects.toString(list);
                int logLevel = CPLog.LOG_LEVEL;
            }

            @Override
            public final void onError(Throwable throwable, GqlBaseErrors errors) {
                handler.onError(throwable, errors);
                Objects.toString(errors);
                int logLevel = CPLog.LOG_LEVEL;
            }
        });
    }

    
    /**
     * Input is not checked for null on this path, unlike the create methods and deleteDrawers.
     * Success delivers a Boolean.
     */
    public static final void deleteComingSoonNotices2(Context context, List<String> input, GqlRequestCallback<Boolean> handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        GqlBodyParam deleteProgramBodyChecked = buildProgramIdsBody(context, "DeleteComingSoonNotices.graphql", input);
        Call value = ServiceGenerator.createService(GqlMembershipProgramApiService.class).deleteComingSoonNotices(deleteProgramBodyChecked);
        String query = deleteProgramBodyChecked.query;
        value.enqueue(new BaseCallback(query) {
            @Override
            public final void onSuccess(Object o) {
                // The cast fails with ClassCastException inside the callback if the success value
                // is not a Boolean.
                Boolean bool = (Boolean) o;
                handler.onSuccess(bool);
                int logLevel = CPLog.LOG_LEVEL;
            }

            @Override
            public final void onError(Throwable throwable, GqlBaseErrors errors) {
                handler.onError(throwable, errors);
                Objects.toString(errors);
                int logLevel = CPLog.LOG_LEVEL;
            }
        });
    }

    
    /**
     * Unlike deleteComingSoonNotices2, a null input is rejected here by buildProgramIdsBodyChecked
     * and reported under the name input.
     */
    public static final void deleteDrawers(Context context, List<String> input, GqlRequestCallback<Boolean> handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        GqlBodyParam deleteProgramBodyChecked = buildProgramIdsBodyChecked(context, "DeleteDrawers.graphql", input);
        Call value = ServiceGenerator.createService(GqlMembershipProgramApiService.class).deleteDrawers(deleteProgramBodyChecked);
        String query = deleteProgramBodyChecked.query;
        value.enqueue(new BaseCallback(query) {
            @Override
            public final void onSuccess(Object o) {
                Boolean bool = (Boolean) o;
                handler.onSuccess(bool);
                int logLevel = CPLog.LOG_LEVEL;
            }

            @Override
            public final void onError(Throwable throwable, GqlBaseErrors errors) {
                handler.onError(throwable, errors);
                Objects.toString(errors);
                int logLevel = CPLog.LOG_LEVEL;
            }
        });
    }

    
    /**
     * Only context is checked; a null input reaches Gson and is sent as JSON null.
     */
    public static final void filterOutComingSoonNotices(Context context, List<String> input, GqlRequestCallback<List<String>> handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        GqlBodyParam buildBody = buildProgramIdsBody(context, "FilterOutComingSoonNotice.graphql", input);
        Call value = ServiceGenerator.createService(GqlMembershipProgramApiService.class).filterOutComingSoonNotice(buildBody);
        String query = buildBody.query;
        value.enqueue(new BaseCallback(query) {
            @Override
            public final void onSuccess(Object o) {
                List list = (List) o;
                handler.onSuccess(list);
                Objects.toString(list);
                int logLevel = CPLog.LOG_LEVEL;
            }

            @Override
            public final void onError(Throwable throwable, GqlBaseErrors errors) {
                handler.onError(throwable, errors);
                Objects.toString(errors);
                int logLevel = CPLog.LOG_LEVEL;
            }
        });
    }

    
    /**
     * Uses raw types: the result goes to GqlResultCallback with the query text instead of a
     * BaseCallback subclass, so the callback's value type is not fixed here.
     */
    public static final void filterOutDrawer2(Context context, ArrayList input, GqlRequestCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        GqlBodyParam buildBodyChecked = buildProgramIdsBodyChecked(context, "FilterOutDrawer.graphql", input);
        Call value = ServiceGenerator.createService(GqlMembershipProgramApiService.class).filterOutDrawer(buildBodyChecked);
        String query = buildBodyChecked.query;
        value.enqueue(new GqlResultCallback(callback, query));
    }

    
    /**
     * Pages drawers with the variables offset and limit; for example, 20 and 10 give
     * {"offset":20,"limit":10}. Success delivers a GqlMyListConnection.
     */
    public static final void getDrawers2(Context context, int offset, int limit, GqlRequestCallback<GqlMyListConnection> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        JsonObject paras = new JsonObject();
        paras.addProperty("offset", Integer.valueOf(offset));
        paras.addProperty("limit", Integer.valueOf(limit));
        // The loaded query text is not null-checked here; only the built param is.
        GqlBodyParam gqlBodyParam = GqlBodyParamFactory.createBodyParams(paras, ConfigManager.getInstance().loadQuery(context, GqlFileType.MEMBERSHIP_PROGRAM, "GetDrawers.graphql"));
        Intrinsics.checkNotNullExpressionValue(gqlBodyParam, "createBodyParams(...)");
        Call paging = ServiceGenerator.createService(GqlMembershipProgramApiService.class).getDrawers(gqlBodyParam);
        String query = gqlBodyParam.query;
        paging.enqueue(new BaseCallback(query) {
            @Override
            public final void onSuccess(Object o) {
                GqlMyListConnection gqlMyListConnection = (GqlMyListConnection) o;
                callback.onSuccess(gqlMyListConnection);
                Objects.toString(gqlMyListConnection);
                int logLevel = CPLog.LOG_LEVEL;
            }

            @Override
            public final void onError(Throwable throwable, GqlBaseErrors errors) {
                callback.onError(throwable, errors);
                Objects.toString(errors);
                int logLevel = CPLog.LOG_LEVEL;
            }
        });
    }

    /**
     * Wraps programId as a JSON array under programIds, so ["p1","p2"] becomes
     * {"programIds":["p1","p2"]}. No argument is checked, and a null list becomes JSON null.
     */
    public static GqlBodyParam buildProgramIdsBody(Context context, String query, List programId) {
        JsonObject paras = new JsonObject();
        paras.add("programIds", new Gson().toJsonTree(programId));
        GqlBodyParam gqlBodyParam = GqlBodyParamFactory.createBodyParams(paras, ConfigManager.getInstance().loadQuery(context, GqlFileType.MEMBERSHIP_PROGRAM, query));

        Intrinsics.checkNotNullExpressionValue(gqlBodyParam, "createBodyParams(...)");
        return gqlBodyParam;
    }

    /**
     * Builds the same body as buildProgramIdsBody after rejecting a null context or list; a null
     * list is reported as input, the public callers' parameter name.
     */
    public static final GqlBodyParam buildProgramIdsBodyChecked(Context context, String query, List programIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(programIds, "input");
        JsonObject paras = new JsonObject();
        paras.add("programIds", new Gson().toJsonTree(programIds));
        GqlBodyParam gqlBodyParam = GqlBodyParamFactory.createBodyParams(paras, ConfigManager.getInstance().loadQuery(context, GqlFileType.MEMBERSHIP_PROGRAM, query));
        Intrinsics.checkNotNullExpressionValue(gqlBodyParam, "createBodyParams(...)");
        return gqlBodyParam;
    }

    
    /**
     * Builds no request itself; it wraps a ProgramListCallable over context and programs in a
     * SingleFromCallable2 and returns it.
     */
    public static final SingleFromCallable2 createPagedRecommendations(Context context, ArrayList programs) {
        ProgramListCallable callable = new ProgramListCallable(context, programs);
        return new SingleFromCallable2<>(callable);
    }

    
    /**
     * Returns null instead of a stream when context or recommendationInput is null, so callers
     * must check before subscribing.
     */
    public static final p48 getRecommendedProgramsRx(Context context, GetRecommendationInput recommendationInput, int offset, int limit) {
        if (context == null || recommendationInput == null) {
            return null;
        }
        JsonObject paras = new JsonObject();
        // The input object is nested as JSON under input beside offset and limit; getAsJsonObject
        // throws if it does not serialize to an object.
        paras.add("input", new Gson().toJsonTree(recommendationInput).getAsJsonObject());
        paras.addProperty("offset", Integer.valueOf(offset));
        paras.addProperty("limit", Integer.valueOf(limit));
        String queryText = ConfigManager.getInstance().loadQuery(context, GqlFileType.MEMBERSHIP_PROGRAM, "GetRecommendedPrograms.graphql");

        GqlBodyParam buildBody = GqlBodyParamFactory.createBodyParams(paras, queryText);
        Intrinsics.checkNotNullExpressionValue(buildBody, "createBodyParams(...)");
        i48 value = ServiceGenerator.createService(GqlMembershipProgramApiService.class).getRecommendedProgramListRx(buildBody);
        // The mapper gets the whole body param, and p48 pairs it with the service's i48 result.
        RecommendationResponseMapper mapper = new RecommendationResponseMapper(buildBody);

        // getClass serves only to force a null check on the service result before wrapping.
        value.getClass();
        p48 mapped = new p48<>(value, mapper);

        return mapped;
    }
}
