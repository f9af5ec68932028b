/*
 * Declares Retrofit endpoints for the program GraphQL path, each posting a GqlBodyParam body
 * tagged with a fixed ASIAPLAY-API-NAME header and returning a Call of GqlBaseResponse around a
 * model. Some methods add per-call headers through Header parameters, either an AUTHORIZATION
 * value or an Accept-Language value, on top of the fixed one. Many operation names are reused
 * across methods, so the Java return type, not the header, decides which model the reply is read
 * into. The nested ProgramApiParams holds key names as String constants.
 */
package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model3.ChannelProgram;
import com.zentevia.asiaplay.cloud.model3.CurationTitleInfo;
import com.zentevia.asiaplay.cloud.model3.GqlArticle;
import com.zentevia.asiaplay.cloud.model3.GqlArticles;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlChannelSummaryConnection;
import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.zentevia.asiaplay.cloud.model3.GqlGenre;
import com.zentevia.asiaplay.cloud.model3.GqlMainProgram;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.model3.GqlThematicPackage;
import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo;
import com.zentevia.asiaplay.cloud.models.GqlChannelPackage;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Body;
import retrofit2.http.Headers;

public interface GqlProgramApiService {

    /**
     * Every method here targets this single path. Several methods reuse one Headers name and differ
     * only in the model the reply is mapped to.
     */
    String PROGRAM_URL = "/program/v3/graphql";

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getCurationPackage")
    Call<GqlBaseResponse<GqlCurationPackage>> getGqlCurationPackage(
            @Body GqlBodyParam body);

    /**
     * This overload takes an extra String passed through Header under AUTHORIZATION for the same
     * operation. The one-argument form takes no such value, so each caller chooses which to use.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getCurationPackage")
    Call<GqlBaseResponse<GqlCurationPackage>> getGqlCurationPackage(
            @Header("AUTHORIZATION") String authorization,
            @Body GqlBodyParam body);

    /**
     * This has the same header name and reply type as the one-argument getGqlCurationPackage, so
     * only the body a caller passes can tell the two requests apart.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getCurationPackage")
    Call<GqlBaseResponse<GqlCurationPackage>> getGqlCurationPackageGenres(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getCurationDetail")
    Call<GqlBaseResponse<GqlCurationDetail>> getCurationDetail(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getPrograms")
    Call<GqlBaseResponse<GqlPrograms>> getGqlPrograms(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getProgramSummaries")
    Call<GqlBaseResponse<GqlPrograms>> getGqlProgramSummaries(
            @Body GqlBodyParam body);

    /**
     * Retrofit leaves out a Header whose value is null, so passing null here sends the same
     * request as the one-argument form above.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getProgramSummaries")
    Call<GqlBaseResponse<GqlPrograms>> getGqlProgramSummaries(
            @Header("AUTHORIZATION") String authorization,
            @Body GqlBodyParam body);

    /**
     * This uses its own operation name, getProgramSummaries_tvChannels, and has no form without
     * the authorization argument.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getProgramSummaries_tvChannels")
    Call<GqlBaseResponse<GqlPrograms>> getGqlProgramSummariesForTVChannels(
            @Header("AUTHORIZATION") String authorization,
            @Body GqlBodyParam body);

    /**
     * This and getGqlMainProgram send the same operation name but read the reply into different
     * models, GqlMainProgram here and GqlProgram below. Choose by the fields the caller needs.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getMainProgram")
    Call<GqlBaseResponse<GqlMainProgram>> getRealMainProgram(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getMainProgram")
    Call<GqlBaseResponse<GqlProgram>> getGqlMainProgram(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getNextProgramRecommendation")
    Call<GqlBaseResponse<GqlProgram>> getGqlNextProgramRecommendation(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getProgram")
    Call<GqlBaseResponse<GqlProgram>> getGqlProgram(
            @Body GqlBodyParam body);

    /**
     * The getProgram operation is read into four models in this interface: GqlProgram,
     * CurationTitleInfo here, ProgramTypeInfo and ChannelProgram. A change to the getProgram reply
     * shape must still fit all four.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getProgram")
    Call<GqlBaseResponse<CurationTitleInfo>> getGqlCurationTitle(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getProgram")
    Call<GqlBaseResponse<ProgramTypeInfo>> getGqlProgramType(
            @Body GqlBodyParam body);

    /**
     * Unlike getGqlPrograms, which reads getPrograms into one GqlPrograms object, this reads its
     * data as a list of GqlProgram.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getPrograms")
    Call<GqlBaseResponse<List<GqlProgram>>> getMultiGqlProgram(
            @Body GqlBodyParam body);

    /**
     * This is the third mapping of getProgramSummaries, read here as GqlChannelSummaryConnection
     * rather than GqlPrograms.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getProgramSummaries")
    Call<GqlBaseResponse<GqlChannelSummaryConnection>> getGqlChannelSummaries(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getGenre")
    Call<GqlBaseResponse<GqlGenre>> getGenre(@Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getMainGenre")
    Call<GqlBaseResponse<GqlGenre>> getMainGenre(@Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getThematicPackage")
    Call<GqlBaseResponse<GqlThematicPackage>> getGqlThematicPackage(
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getProgram")
    Call<GqlBaseResponse<ChannelProgram>> getChannelProgram(
            @Body GqlBodyParam body);

    /**
     * GqlChannelPackage comes from the models package, unlike the model3 types used by the other
     * methods.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getChannelPackage")
    Call<GqlBaseResponse<GqlChannelPackage>> getChannelPackage(
            @Body GqlBodyParam body
    );

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getArticles")
    Call<GqlBaseResponse<GqlArticles>> getArticles(
            @Body GqlBodyParam body);

    /**
     * This sets Accept-Language for this call only; the plain getArticles form adds no such header
     * itself.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getArticles")
    Call<GqlBaseResponse<GqlArticles>> getArticleWithSpecificAcceptLanguage(
            @Header("Accept-Language") String acceptLanguage,
            @Body GqlBodyParam body);

    /**
     * This adds both the AUTHORIZATION and Accept-Language headers to the getArticles request, and
     * Retrofit leaves out either one when it is passed as null.
     */
    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getArticles")
    Call<GqlBaseResponse<GqlArticles>> getArticles(
            @Header("AUTHORIZATION") String authorization,
            @Header("Accept-Language") String acceptLanguage,
            @Body GqlBodyParam body);

    @POST(PROGRAM_URL)
    @Headers("ASIAPLAY-API-NAME: getArticle")
    Call<GqlBaseResponse<GqlArticle>> getArticle(
            @Body GqlBodyParam body);

    /**
     * GqlMiscAPIService also declares a nested ProgramApiParams, holding only ACTION_TYPE, so
     * importing the wrong one gives a different set of constants.
     */
    interface ProgramApiParams {
        String PROGRAM_ID = "programId";
        String GENRE_ID = "genreId";
        String CURATION_NAME = "curationName";
        String CHANNEL_GENRE_ID = "channelGenreId";
        String STRIP_HTML_TAGS = "stripHtmlTags";
        String LIMIT = "limit";
        String OFFSET = "offset";
        String TYPE = "type";
        String ID = "id";
        String IDS = "ids";
        String LENGTH = "length";
        String INPUT = "input";
    }
}
