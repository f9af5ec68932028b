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

import unnamed.f56;
import unnamed.fe0;
import unnamed.gs3;
import unnamed.o50;
import unnamed.os3;

public interface GqlProgramApiService {

    /**
     * Every method here targets this single path. Several methods reuse one os3 name and differ
     * only in the model the reply is mapped to.
     */
    String PROGRAM_URL = "/program/v3/graphql";

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getCurationPackage")
    fe0<GqlBaseResponse<GqlCurationPackage>> getGqlCurationPackage(
            @o50 GqlBodyParam body);

    /**
     * This overload takes an extra String passed through gs3 under AUTHORIZATION for the same
     * operation. The one-argument form takes no such value, so each caller chooses which to use.
     */
    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getCurationPackage")
    fe0<GqlBaseResponse<GqlCurationPackage>> getGqlCurationPackage(
            @gs3("AUTHORIZATION") String authorization,
            @o50 GqlBodyParam body);

    /**
     * This is the same getCurationPackage call and type as getGqlCurationPackage under another
     * name. Any difference in content rests on the body.
     */
    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getCurationPackage")
    fe0<GqlBaseResponse<GqlCurationPackage>> getGqlCurationPackageGenres(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getCurationDetail")
    fe0<GqlBaseResponse<GqlCurationDetail>> getCurationDetail(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getPrograms")
    fe0<GqlBaseResponse<GqlPrograms>> getGqlPrograms(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getProgramSummaries")
    fe0<GqlBaseResponse<GqlPrograms>> getGqlProgramSummaries(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getProgramSummaries")
    fe0<GqlBaseResponse<GqlPrograms>> getGqlProgramSummaries(
            @gs3("AUTHORIZATION") String authorization,
            @o50 GqlBodyParam body);

    /**
     * This is the only method using getProgramSummaries_tvChannels. It has no overload without the
     * AUTHORIZATION argument.
     */
    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getProgramSummaries_tvChannels")
    fe0<GqlBaseResponse<GqlPrograms>> getGqlProgramSummariesForTVChannels(
            @gs3("AUTHORIZATION") String authorization,
            @o50 GqlBodyParam body);

    /**
     * getRealMainProgram and getGqlMainProgram share getMainProgram but map the reply to
     * GqlMainProgram and GqlProgram respectively. Pick the one matching the model the caller
     * reads.
     */
    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getMainProgram")
    fe0<GqlBaseResponse<GqlMainProgram>> getRealMainProgram(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getMainProgram")
    fe0<GqlBaseResponse<GqlProgram>> getGqlMainProgram(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getNextProgramRecommendation")
    fe0<GqlBaseResponse<GqlProgram>> getGqlNextProgramRecommendation(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getProgram")
    fe0<GqlBaseResponse<GqlProgram>> getGqlProgram(
            @o50 GqlBodyParam body);

    /**
     * getProgram backs getGqlProgram, getGqlCurationTitle, getGqlProgramType and
     * getChannelProgram, each with its own model. The body must request the fields that model
     * expects.
     */
    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getProgram")
    fe0<GqlBaseResponse<CurationTitleInfo>> getGqlCurationTitle(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getProgram")
    fe0<GqlBaseResponse<ProgramTypeInfo>> getGqlProgramType(
            @o50 GqlBodyParam body);

    /**
     * This shares getPrograms with getGqlPrograms but expects a bare List rather than GqlPrograms.
     */
    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getPrograms")
    fe0<GqlBaseResponse<List<GqlProgram>>> getMultiGqlProgram(
            @o50 GqlBodyParam body);

    /**
     * This reuses getProgramSummaries but maps the reply to GqlChannelSummaryConnection instead of
     * GqlPrograms.
     */
    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getProgramSummaries")
    fe0<GqlBaseResponse<GqlChannelSummaryConnection>> getGqlChannelSummaries(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getGenre")
    fe0<GqlBaseResponse<GqlGenre>> getGenre(@o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getMainGenre")
    fe0<GqlBaseResponse<GqlGenre>> getMainGenre(@o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getThematicPackage")
    fe0<GqlBaseResponse<GqlThematicPackage>> getGqlThematicPackage(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getProgram")
    fe0<GqlBaseResponse<ChannelProgram>> getChannelProgram(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getChannelPackage")
    fe0<GqlBaseResponse<GqlChannelPackage>> getChannelPackage(
            @o50 GqlBodyParam body
    );

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getArticles")
    fe0<GqlBaseResponse<GqlArticles>> getArticles(
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getArticles")
    fe0<GqlBaseResponse<GqlArticles>> getArticleWithSpecificAcceptLanguage(
            @gs3("Accept-Language") String acceptLanguage,
            @o50 GqlBodyParam body);

    /**
     * authorization comes before acceptLanguage. Both are String, so swapped arguments still
     * compile and send each value under the wrong name.
     */
    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getArticles")
    fe0<GqlBaseResponse<GqlArticles>> getArticles(
            @gs3("AUTHORIZATION") String authorization,
            @gs3("Accept-Language") String acceptLanguage,
            @o50 GqlBodyParam body);

    @f56(PROGRAM_URL)
    @os3("ASIAPLAY-API-NAME: getArticle")
    fe0<GqlBaseResponse<GqlArticle>> getArticle(
            @o50 GqlBodyParam body);

    /**
     * These keys are separate from the ProgramApiParams in GqlMiscAPIService. Refer to them
     * through this outer interface.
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
