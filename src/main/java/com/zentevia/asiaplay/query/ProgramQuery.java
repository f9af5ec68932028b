/*
 * Fetches program, article and curation data over GraphQL. Each request body pairs a query text
 * from GqlCacheManager with a JSON variables object, is sent through a GqlProgramApiService from
 * ServiceGenerator, and has its typed data read back with the query text after filterQuery.
 * Blocking variants call execute, leave IOException to the caller and return null when the HTTP
 * answer is not 2xx or has no body. Asynchronous variants either enqueue with a
 * GqlApiResponseCallback that forwards to the caller's callback, or run a blocking path on a
 * one-off single-thread executor and post the result to the main looper. The curation-package
 * calls go through ProgramApiServiceApi instead, and the class keeps no fields of its own.
 */
package com.zentevia.asiaplay.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.api.ProgramApiServiceApi;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiparam.ObtainGqlArticleBodyParams;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.callback.GenericModelApiResponse;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager;
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint;
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant;
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils;
import com.zentevia.asiaplay.cloud.model3.GqlArticle;
import com.zentevia.asiaplay.cloud.model3.GqlArticles;
import com.zentevia.asiaplay.cloud.model3.GqlArticlesInput;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlCuration;
import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackageUpdateTime;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackageUpdateTimeKt;
import com.zentevia.asiaplay.cloud.model3.GqlNameValuePair;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.model3.type.GqlCurationStyleType;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Holds only static methods, so callers never create an instance and no state carries over from
 * one request to the next.
 */
public class ProgramQuery {
    /**
     * Receives the result of getProgramFamilyAsync on the main thread; the family argument is null
     * when the first request failed, threw or returned no program.
     */
    public interface OnProgramFamilyListener {
        void onProgramFamilyLoaded(ProgramFamily family);
    }

    /**
     * Filled by getProgramFamily, which sets type and model together whenever it creates a family.
     * seriesModel and modelsById stay null unless the program has a parent and the second,
     * family-tree request returns a program.
     */
    public static class ProgramFamily {
        public String type;
        public GenericProgramModel model;
        /**
         * The whole tree from the second request, mapped with the second toGenericProgramModel
         * argument set to true.
         */
        public GenericProgramModel seriesModel;
        /**
         * Built by GenericModelUtils.mapById from seriesModel; getProgramFamily looks up the
         * requested id in it to copy the parent fields onto model.
         */
        public Map<String, GenericProgramModel> modelsById;
    }

    /**
     * Blocking single-program lookup by id with the PROGRAM query file. Returns null for a non-2xx
     * answer or an empty body and otherwise whatever getData yields; network errors reach the
     * caller as IOException.
     */
    public static GqlProgram getProgram(Context ctx, String id) throws IOException {
        GqlProgramApiService api = ServiceGenerator.createService(GqlProgramApiService.class);
        GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.PROGRAM);
        Response<GqlBaseResponse<GqlProgram>> httpRsp = api.getGqlProgram(bodyParam).execute();
        if (httpRsp.isSuccessful()) {
            GqlBaseResponse<GqlProgram> rsp = httpRsp.body();
            if (rsp != null) {
                return rsp.getData(filterQuery(bodyParam.query));
            }
        }
        return null;
    }

    /**
     * Blocking and never throws: an IOException from either request is printed and the method
     * returns what it has built so far. Up to two requests run, the PROGRAM query for the program
     * itself and then, only when the mapped model has a parent, the PROGRAM_FAMILY query for the
     * same id. Returns null when the first request gives no program.
     */
    public static ProgramFamily getProgramFamily(Context ctx, String id) {
        GqlProgramApiService api = ServiceGenerator.createService(GqlProgramApiService.class);
        GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.PROGRAM);
        ProgramFamily family = null;
        try {
            Response<GqlBaseResponse<GqlProgram>> httpRsp = api.getGqlProgram(bodyParam).execute();
            if (httpRsp.isSuccessful()) {
                GqlBaseResponse<GqlProgram> rsp = httpRsp.body();
                if (rsp != null) {
                    GqlProgram gqlProgram = rsp.getData(filterQuery(bodyParam.query));
                    if (gqlProgram != null) {
                        // The family exists as soon as the first program is mapped, so a failed or
                        // throwing second request still returns a family holding model and type.
                        family = new ProgramFamily();
                        family.model = GenericModelUtils.toGenericProgramModel(gqlProgram);
                        family.type = gqlProgram.type;
                        if (GenericModelUtils.hasParentProgram(family.model)) {
                            // Load the whole family tree to take over the parent info of this program
                            bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.PROGRAM_FAMILY);
                            httpRsp = api.getGqlProgram(bodyParam).execute();
                            if (httpRsp.isSuccessful()) {
                                rsp = httpRsp.body();
                                if (rsp != null) {
                                    gqlProgram = rsp.getData(filterQuery(bodyParam.query));
                                    if (gqlProgram != null) {
                                        family.seriesModel = GenericModelUtils.toGenericProgramModel(gqlProgram, true);
                                        family.modelsById = GenericModelUtils.mapById(family.seriesModel);
                                        // The requested id is looked up in the tree: for id "s2",
                                        // modelsById.get("s2") gives that node, and its parentId,
                                        // parentSequenceNumber and parentType overwrite the values
                                        // on model. If the id is not in the map, model keeps its
                                        // own values.
                                        GenericProgramModel seasonModel = family.modelsById.get(id);
                                        if (seasonModel != null) {
                                            family.model.parentId = seasonModel.parentId;
                                            family.model.parentSequenceNumber = seasonModel.parentSequenceNumber;
                                            family.model.parentType = seasonModel.parentType;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Only a failure of the first request reaches this branch; the parsed errors are
                // not kept, and the method returns null.
                APIErrorUtils.parseGqlErrorsBody(httpRsp.errorBody());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return family;
    }

    /**
     * Runs the blocking getProgramFamily on a new single-thread executor and delivers the result
     * on the main looper, so the listener may touch UI. The family passed in may be null. The
     * request still runs when listener is null.
     */
    public static void getProgramFamilyAsync(Context ctx, String id, OnProgramFamilyListener listener) {
        // The Handler is bound to the main looper rather than the caller's, so this may be called
        // from any thread, including one without a looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ProgramFamily family = getProgramFamily(ctx, id);
            if (listener != null) {
                handler.post(() -> listener.onProgramFamilyLoaded(family));
            }
        });
        // shutdown does not cancel the task just submitted: the executor finishes it, accepts
        // nothing more and lets its thread end, so each call uses one short-lived thread.
        executor.shutdown();
    }

    /**
     * Blocking page of program summaries whose variables carry ids, offset and limit together.
     * Returns null for a non-2xx answer or an empty body.
     */
    public static GqlPrograms getProgramSummaries(Context ctx, int offset, int limit, List<String> ids) throws Exception {
        GqlBodyParam bodyParam = buildProgramSummariesParam(ctx, offset, limit, ids, GqlFileNameConstant.PROGRAM_SUMMARIES);
        Response<GqlBaseResponse<GqlPrograms>> httpRsp = ServiceGenerator.createService(GqlProgramApiService.class).getGqlProgramSummaries(bodyParam).execute();
        if (httpRsp.isSuccessful()) {
            GqlBaseResponse<GqlPrograms> rsp = httpRsp.body();
            if (rsp != null) {
                return rsp.getData(filterQuery(bodyParam.query));
            }
        }
        return null;
    }

    public static void getProgramSummariesAsync(final Context ctx, int offset, int limit, List<String> ids, final GqlApiCallback<GqlPrograms> callback) {
        // An empty id list returns at once with no request sent and neither callback method
        // called, so the caller gets no answer for it. A null list throws NullPointerException
        // here.
        if (ids.size() == 0) {
            return;
        }
        GqlBodyParam bodyParam = buildProgramSummariesParam(ctx, offset, limit, ids, GqlFileNameConstant.PROGRAM_SUMMARIES);
        // The query text is handed to GqlApiResponseCallback, which supplies onSuccess with the
        // typed data; this subclass forwards both outcomes unchanged.
        ServiceGenerator.createService(GqlProgramApiService.class).getGqlProgramSummaries(bodyParam).enqueue(new GqlApiResponseCallback<GqlPrograms>(bodyParam.query) {
            @Override
            public void onSuccess(GqlPrograms programs) {
                callback.onSuccess(programs);
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors errors) {
                callback.onFailure(t, errors);
            }
        });
    }

    /**
     * The program with this id as the app's program model, delivered to the callback (a null
     * model when the response holds no program).
     */
    public static void fetchProgram(Context ctx, String id, final GqlApiCallback<GenericProgramModel> callback) {
        GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.PROGRAM);
        ServiceGenerator.createService(GqlProgramApiService.class).getGqlProgram(bodyParam).enqueue(new GqlApiResponseCallback<GqlProgram>(bodyParam.query) {
            @Override
            public void onSuccess(GqlProgram program) {
                // Mapped with the one-argument toGenericProgramModel, as the first step of
                // getProgramFamily does, unlike getProgramModelAsync, which passes withSeason
                // through.
                callback.onSuccess(program != null ? GenericModelUtils.toGenericProgramModel(program) : null);
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors errors) {
                callback.onFailure(t, errors);
            }
        });
    }

    /**
     * Runs the query text through GqlQueryFilterUtils with DEFAULT_FILTER. Every getData call in
     * this class takes this filtered text, never the raw query, so a new request path should do
     * the same.
     */
    public static String filterQuery(String query) {
        return GqlQueryFilterUtils.filter(query, GqlQueryFilterUtils.DEFAULT_FILTER);
    }

    /**
     * Copies the strings in list order and keeps duplicates: ["a","b","a"] becomes a three-element
     * JsonArray. An empty list gives an empty array; a null list throws NullPointerException.
     */
    public static JsonArray toJsonArray(List<String> arr) {
        JsonArray jsonArr = new JsonArray();
        for (String a : arr) {
            jsonArr.add(a);
        }
        return jsonArr;
    }

    /**
     * Variables for the articles query, assembled by ObtainGqlArticleBodyParams from an input
     * object plus offset and limit.
     */
    public static JsonObject buildArticlesVariables(int offset, int limit) {
        GqlArticlesInput input = new GqlArticlesInput();
        input.type = "";
        return new ObtainGqlArticleBodyParams.Builder()
                .setInput(input)
                .setOffset(offset)
                .setLimit(limit)
                .build();
    }

    /**
     * Pairs the PROGRAM-endpoint query loaded from gqlFileName with the article paging variables;
     * used by getArticlesAsync and obtainArticles.
     */
    public static GqlBodyParam buildArticlesParam(Context ctx, int offset, int limit, String gqlFileName) {
        String query = GqlCacheManager.getInstance().buildQuery(ctx, GqlEndPoint.PROGRAM, gqlFileName);
        return new GqlBodyParam.Builder()
                .setQuery(query)
                .setVariables(buildArticlesVariables(offset, limit))
                .build();
    }

    /**
     * Variables take the shape {"ids":[...],"offset":o,"limit":l}: for ids ["p1","p2"], offset 0
     * and limit 20, all three go into the body beside the query loaded from gqlFileName.
     */
    public static GqlBodyParam buildProgramSummariesParam(Context ctx, int offset, int limit, List<String> ids, String gqlFileName) {
        JsonObject variables = new JsonObject();
        variables.add("ids", toJsonArray(ids));
        variables.addProperty("offset", offset);
        variables.addProperty("limit", limit);
        String query = GqlCacheManager.getInstance().buildQuery(ctx, GqlEndPoint.PROGRAM, gqlFileName);
        return new GqlBodyParam.Builder().
                setQuery(query).
                setVariables(variables).
                build();
    }

    /**
     * Same as buildProgramSummariesParam without offset and limit, so no paging values are sent;
     * used for curation details and getProgramSummariesByIds.
     */
    public static GqlBodyParam buildIdsParam(Context ctx, List<String> ids, String gqlFileName) {
        JsonObject variables = new JsonObject();
        variables.add("ids", toJsonArray(ids));
        String query = GqlCacheManager.getInstance().buildQuery(ctx, GqlEndPoint.PROGRAM, gqlFileName);
        return new GqlBodyParam.Builder().
                setQuery(query).
                setVariables(variables).
                build();
    }

    /**
     * A variables object with one property: key "id" and value "123" give {"id":"123"}. Every
     * id-based lookup in this class passes the key "id".
     */
    public static GqlBodyParam buildSingleParam(Context ctx, String key, String value, String gqlFileName) {
        JsonObject variables = new JsonObject();
        variables.addProperty(key, value);
        String query = GqlCacheManager.getInstance().buildQuery(ctx, GqlEndPoint.PROGRAM, gqlFileName);
        return new GqlBodyParam.Builder()
                .setQuery(query)
                .setVariables(variables)
                .build();
    }

    /**
     * Single article by id with the ARTICLE query file; both outcomes are forwarded unchanged.
     */
    public static void getArticleAsync(Context ctx, String id, final GqlApiCallback<GqlArticle> callback) {
        GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.ARTICLE);
        ServiceGenerator.createService(GqlProgramApiService.class).getArticle(bodyParam).enqueue(new GqlApiResponseCallback<GqlArticle>(bodyParam.query) {
            @Override
            public void onSuccess(GqlArticle article) {
                callback.onSuccess(article);
            }

            @Override
            public void onFailure(Throwable e, GqlBaseErrors errData) {
                callback.onFailure(e, errData);
            }
        });
    }

    /**
     * Article page from offset, at most limit, with no explicit authorization header, unlike
     * obtainArticles.
     */
    public static void getArticlesAsync(Context ctx, int offset, int limit, final GqlApiCallback<GqlArticles> callback) {
        GqlBodyParam bodyParam = buildArticlesParam(ctx, offset, limit, GqlFileNameConstant.ARTICLES);
        ServiceGenerator.createService(GqlProgramApiService.class).getArticles(bodyParam).enqueue(new GqlApiResponseCallback<GqlArticles>(bodyParam.query) {
            @Override
            public void onSuccess(GqlArticles articles) {
                callback.onSuccess(articles);
            }

            @Override
            public void onFailure(Throwable e, GqlBaseErrors errData) {
                callback.onFailure(e, errData);
            }
        });
    }

    /**
     * Same request as getProgramSummariesPageAsync, and as getProgramSummariesAsync apart from its
     * empty-list check; here an empty list is still sent.
     */
    public static void getProgramSummariesWithCallback(Context ctx, int offset, int limit, List<String> ids, final GqlApiCallback<GqlPrograms> callback) {
        GqlBodyParam bodyParam = buildProgramSummariesParam(ctx, offset, limit, ids, GqlFileNameConstant.PROGRAM_SUMMARIES);
        ServiceGenerator.createService(GqlProgramApiService.class).getGqlProgramSummaries(bodyParam).enqueue(new GqlApiResponseCallback<GqlPrograms>(bodyParam.query) {
            @Override
            public void onSuccess(GqlPrograms programs) {
                callback.onSuccess(programs);
            }

            @Override
            public void onFailure(Throwable e, GqlBaseErrors errData) {
                callback.onFailure(e, errData);
            }
        });
    }

    /**
     * Curation details for several ids in one request, with the ids as the only variable.
     */
    public static void getCurationDetailAsync(Context ctx, List<String> ids, final GqlApiCallback<GqlCurationDetail> callback) {
        GqlBodyParam bodyParam = buildIdsParam(ctx, ids, GqlFileNameConstant.CURATION_DETAIL);
        ServiceGenerator.createService(GqlProgramApiService.class).getCurationDetail(bodyParam).enqueue(new GqlApiResponseCallback<GqlCurationDetail>(bodyParam.query) {
            @Override
            public void onSuccess(GqlCurationDetail curationDetailRsp) {
                callback.onSuccess(curationDetailRsp);
            }

            @Override
            public void onFailure(Throwable e, GqlBaseErrors errData) {
                callback.onFailure(e, errData);
            }
        });
    }

    /**
     * Overload that passes withSeason as false.
     */
    public static void getProgramModelAsync(Context ctx, String id, final GqlApiCallback<GenericProgramModel> callback) {
        getProgramModelAsync(ctx, id, false, callback);
    }

    /**
     * Success is reported only when HTTP succeeded and a program was mapped. A 2xx with an empty
     * body or no data goes to onFailure with a null throwable and null errors. Both callbacks run
     * on the main looper.
     */
    public static void getProgramModelAsync(Context ctx, String id, boolean withSeason, final GqlApiCallback<GenericProgramModel> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            final GenericModelApiResponse<GenericProgramModel> rsp = new GenericModelApiResponse<>();
            final GqlProgramApiService api = ServiceGenerator.createService(GqlProgramApiService.class);
            GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.PROGRAM);
            try {
                Response<GqlBaseResponse<GqlProgram>> httpRsp = api.getGqlProgram(bodyParam).execute();
                if (httpRsp.isSuccessful()) {
                    rsp.success = true;
                    GqlBaseResponse<GqlProgram> body = httpRsp.body();
                    if (body != null) {
                        GqlProgram gqlProgram = body.getData(filterQuery(bodyParam.query));
                        if (gqlProgram != null) {
                            rsp.data = GenericModelUtils.toGenericProgramModel(gqlProgram, withSeason);
                        }
                    }
                } else {
                    ResponseBody responseBody = httpRsp.errorBody();
                    if (responseBody != null) {
                        // string() reads the error body; an IOException thrown here falls into the
                        // catch below, so the throwable becomes that exception and errors stays
                        // null.
                        String bodyText = responseBody.string();
                        rsp.errors = APIErrorUtils.parseGqlErrors(bodyText);
                        // Set only when an error body exists; without one, onFailure gets a null
                        // throwable.
                        rsp.throwable = new CPHttpException(httpRsp.code(), httpRsp.message(), bodyText);
                    }
                }
            } catch (Exception ex) {
                // Catches every exception, including runtime ones from mapping, so the callback
                // still gets onFailure with it instead of the task ending silently on the executor
                // thread.
                rsp.throwable = ex;
            }
            // With a null callback the request still runs, but nothing is posted.
            if (callback != null) {
                handler.post(() -> {
                    if (rsp.success && rsp.data != null) {
                        callback.onSuccess(rsp.data);
                    } else {
                        callback.onFailure(rsp.throwable, rsp.errors);
                    }
                });
            }
        });
        // Lets the submitted task finish, then frees the pool's single thread; no further task can
        // be queued on it.
        executor.shutdown();
    }

    /**
     * Fetches through ProgramApiServiceApi rather than a query file; the inner callback forwards
     * both outcomes unchanged.
     */
    public static void getCurationPackage(Context ctx, GqlApiCallback<GqlCurationPackage> callback) {
        ProgramApiServiceApi.fetchCurationPackage(ctx).enqueue(new GqlApiCallback<GqlCurationPackage>() {
            @Override
            public void onFailure(Throwable e, GqlBaseErrors errData) {
                callback.onFailure(e, errData);
            }

            @Override
            public void onSuccess(GqlCurationPackage res) {
                callback.onSuccess(res);
            }
        });
    }

    /**
     * The update-time fetch delivers a GqlCurationPackage, which toGqlCurationPackageUpdateTime
     * converts before it reaches the caller; failures pass through as they are.
     */
    public static void getCurationPackageUpdateTime(Context ctx, GqlApiCallback<GqlCurationPackageUpdateTime> callback) {
        ProgramApiServiceApi.fetchCurationPackageUpdateDate(ctx).enqueue(new GqlApiCallback<GqlCurationPackage>() {
            @Override
            public void onFailure(Throwable e, GqlBaseErrors errData) {
                callback.onFailure(e, errData);
            }

            @Override
            public void onSuccess(GqlCurationPackage res) {
                callback.onSuccess(GqlCurationPackageUpdateTimeKt.toGqlCurationPackageUpdateTime(res));
            }
        });
    }

    /**
     * Genres of the curation package, fetched through ProgramApiServiceApi and forwarded
     * unchanged.
     */
    public static void getCurationPackageGenres(Context ctx, GqlApiCallback<GqlCurationPackage> callback) {
        ProgramApiServiceApi.fetchCurationPackageGenres(ctx).enqueue(new GqlApiCallback<GqlCurationPackage>() {
            @Override
            public void onFailure(Throwable e, GqlBaseErrors errData) {
                callback.onFailure(e, errData);
            }

            @Override
            public void onSuccess(GqlCurationPackage res) {
                callback.onSuccess(res);
            }
        });
    }

    /**
     * Blocking lookup with the MAIN_PROGRAM query file through getGqlMainProgram; null for a
     * non-2xx answer or an empty body.
     */
    public static GqlProgram getMainProgram(Context ctx, String id) throws IOException {
        GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.MAIN_PROGRAM);
        Response<GqlBaseResponse<GqlProgram>> httpRsp = ServiceGenerator.createService(GqlProgramApiService.class).getGqlMainProgram(bodyParam).execute();
        if (httpRsp.isSuccessful()) {
            GqlBaseResponse<GqlProgram> rsp = httpRsp.body();
            if (rsp != null) {
                return rsp.getData(filterQuery(bodyParam.query));
            }
        }
        return null;
    }

    public static void getMainProgramAsync(Context ctx, String id, final GqlApiCallback<GqlProgram> callback) {
        // Uses the MAIN_PROGRAM_INFO query file, not MAIN_PROGRAM as getMainProgram does, over the
        // same getGqlMainProgram service method.
        GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.MAIN_PROGRAM_INFO);
        ServiceGenerator.createService(GqlProgramApiService.class).getGqlMainProgram(bodyParam).enqueue(new GqlApiResponseCallback<GqlProgram>(bodyParam.query) {
            @Override
            public void onSuccess(GqlProgram mainProgram) {
                callback.onSuccess(mainProgram);
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors errors) {
                callback.onFailure(t, errors);
            }
        });
    }

    /**
     * Blocking lookup with the MAIN_PROGRAM_SERIES query file over the same service method as
     * getMainProgram; null for a non-2xx answer or an empty body.
     */
    public static GqlProgram getMainProgramSeries(Context ctx, String id) throws IOException {
        GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.MAIN_PROGRAM_SERIES);
        Response<GqlBaseResponse<GqlProgram>> httpRsp = ServiceGenerator.createService(GqlProgramApiService.class).getGqlMainProgram(bodyParam).execute();
        if (httpRsp.isSuccessful()) {
            GqlBaseResponse<GqlProgram> rsp = httpRsp.body();
            if (rsp != null) {
                return rsp.getData(filterQuery(bodyParam.query));
            }
        }
        return null;
    }

    /**
     * Same as getMainProgramSeries but with the MAIN_PROGRAM_SERIES_UPPER_INFO query file.
     */
    public static GqlProgram getMainProgramSeriesUpperInfo(Context ctx, String id) throws IOException {
        GqlBodyParam bodyParam = buildSingleParam(ctx, "id", id, GqlFileNameConstant.MAIN_PROGRAM_SERIES_UPPER_INFO);
        Response<GqlBaseResponse<GqlProgram>> httpRsp = ServiceGenerator.createService(GqlProgramApiService.class).getGqlMainProgram(bodyParam).execute();
        if (httpRsp.isSuccessful()) {
            GqlBaseResponse<GqlProgram> rsp = httpRsp.body();
            if (rsp != null) {
                return rsp.getData(filterQuery(bodyParam.query));
            }
        }
        return null;
    }

    /**
     * Blocking summaries for the given ids without offset or limit in the variables; null for a
     * non-2xx answer or an empty body.
     */
    public static GqlPrograms getProgramSummariesByIds(Context ctx, List<String> ids) throws IOException {
        GqlBodyParam bodyParam = buildIdsParam(ctx, ids, GqlFileNameConstant.PROGRAM_SUMMARIES);
        Response<GqlBaseResponse<GqlPrograms>> httpRsp = ServiceGenerator.createService(GqlProgramApiService.class).getGqlProgramSummaries(bodyParam).execute();
        if (httpRsp.isSuccessful()) {
            GqlBaseResponse<GqlPrograms> rsp = httpRsp.body();
            if (rsp != null) {
                return rsp.getData(filterQuery(bodyParam.query));
            }
        }
        return null;
    }

    /**
     * Asynchronous page of summaries; no check on the id list, so an empty or null list is handled
     * exactly as in buildProgramSummariesParam.
     */
    public static void getProgramSummariesPageAsync(Context ctx, int offset, int limit, List<String> ids, GqlApiCallback<GqlPrograms> callback) {
        GqlBodyParam bodyParam = buildProgramSummariesParam(ctx, offset, limit, ids, GqlFileNameConstant.PROGRAM_SUMMARIES);
        ServiceGenerator.createService(GqlProgramApiService.class).getGqlProgramSummaries(bodyParam).enqueue(new GqlApiResponseCallback<GqlPrograms>(bodyParam.query) {
            @Override
            public void onSuccess(GqlPrograms gqlProgramSummaries) {
                callback.onSuccess(gqlProgramSummaries);
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors errors) {
                callback.onFailure(t, errors);
            }
        });
    }

    /**
     * Blocking, sent with the given access token (BlinkFeed's guest token). Null for a non-2xx
     * response or empty body.
     */
    public static GqlArticles obtainArticles(Context ctx, String accessToken, int offset, int limit) throws IOException {
        GqlBodyParam bodyParam = buildArticlesParam(ctx, offset, limit, GqlFileNameConstant.ARTICLES);
        Response<GqlBaseResponse<GqlArticles>> httpRsp = ServiceGenerator.createService(GqlProgramApiService.class)
                .getArticles(ServiceGenerator.buildAuthorization(accessToken), null, bodyParam).execute();
        // body() is read twice; Retrofit keeps the converted body on the Response, so both reads
        // see the same object.
        if (httpRsp.isSuccessful() && httpRsp.body() != null) {
            return httpRsp.body().getData(filterQuery(bodyParam.query));
        }
        return null;
    }

    /**
     * Blocking, sent with the given access token: the programs of the hot-pick curations of the
     * curation package of the given type, from offset, at most limit. Empty when the package is of
     * another type or has no hot picks; null answers count as empty.
     */
    public static List<GenericProgramModel> obtainHotPickPrograms(Context ctx, String accessToken, String curationPackageType,
                                                                  int offset, int limit) throws IOException {
        // One Authorization value and one service instance serve both requests below.
        String authorization = ServiceGenerator.buildAuthorization(accessToken);
        GqlProgramApiService service = ServiceGenerator.createService(GqlProgramApiService.class);
        // The package query takes no variables, so an empty JsonObject is sent.
        GqlBodyParam packageParam = new GqlBodyParam.Builder()
                .setQuery(GqlCacheManager.getInstance().buildQuery(ctx, GqlEndPoint.PROGRAM, GqlFileNameConstant.GET_CURATION_PACKAGE))
                .setVariables(new JsonObject())
                .build();
        Response<GqlBaseResponse<GqlCurationPackage>> packageRsp = service.getGqlCurationPackage(authorization, packageParam).execute();
        // A failed or empty package answer becomes null, and the method then returns an empty list
        // without a second request.
        GqlCurationPackage curationPackage = packageRsp.isSuccessful() && packageRsp.body() != null
                ? packageRsp.body().getData(filterQuery(packageParam.query)) : null;
        List<String> ids = new ArrayList<>();
        // A package with no packageType is accepted for any requested type; one with a type must
        // match it exactly through equals, which is case-sensitive.
        if (curationPackage != null && curationPackage.curations != null
                && (curationPackage.packageType == null || curationPackage.packageType.equals(curationPackageType))) {
            for (GqlCuration curation : curationPackage.curations) {
                // Only STYLE_HOTPICKS curations contribute, and each non-null argument value is
                // taken as a program id whatever its name.
                if (curation.style == GqlCurationStyleType.STYLE_HOTPICKS && curation.arguments != null) {
                    for (GqlNameValuePair argument : curation.arguments) {
                        // Ids keep their first-seen order and duplicates are dropped: curations
                        // with values [a,b] and [b,c] give [a,b,c].
                        if (argument.value != null && !ids.contains(argument.value)) ids.add(argument.value);
                    }
                }
            }
        }
        // Paging is done on the local id list: with 3 ids and an offset of 3 or more the result is
        // empty with no second request. A negative offset passes this test and makes subList
        // throw.
        if (offset >= ids.size()) {
            return new ArrayList<>();
        }
        // With 5 ids, offset 2 and limit 2 this is subList(2,4), the third and fourth ids; with
        // limit 10 the end is capped at 5.
        ids = ids.subList(offset, Math.min(ids.size(), offset + limit));
        // The page is already cut, so the summaries request asks from offset 0 for exactly the
        // chosen ids.
        GqlBodyParam programsParam = buildProgramSummariesParam(ctx, 0, ids.size(), ids, GqlFileNameConstant.PROGRAM_SUMMARIES);
        Response<GqlBaseResponse<GqlPrograms>> programsRsp = service.getGqlProgramSummaries(authorization, programsParam).execute();
        GqlPrograms programs = programsRsp.isSuccessful() && programsRsp.body() != null
                ? programsRsp.body().getData(filterQuery(programsParam.query)) : null;
        // A failed or empty summaries answer also yields an empty list, never null.
        return programs != null ? GenericModelUtils.toProgramModels(programs) : new ArrayList<>();
    }
}
