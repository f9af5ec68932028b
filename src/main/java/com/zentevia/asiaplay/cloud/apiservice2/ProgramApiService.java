/*
 * Declares the Retrofit HTTP endpoints for programs and the signed-in user's lists. These cover
 * purchased and watched videos, curated and searched program lists, series, season and episode
 * lookups, drawer and continue-watch records, play-token requests, genres and recommendations.
 * Most endpoints come as a pair of overloads, one taking an Authorization header value and one
 * without, so callers choose per call whether to send credentials. Paged endpoints take offset and
 * limit query integers. Each method only builds an unexecuted Call, and responses are decoded into
 * ApiResponse wrappers, or into Void where the body is ignored.
 */
package com.zentevia.asiaplay.cloud.apiservice2;

import com.zentevia.asiaplay.cloud.apiparam.ProgramTypeParam;
import com.zentevia.asiaplay.cloud.apiparam.RequestPlayTokenParams;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Article;
import com.zentevia.asiaplay.cloud.model.Genre;
import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.cloud.model.SuggestionPerson;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;
import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfVideo;
import com.zentevia.asiaplay.cloud.model2.Material;
import com.zentevia.asiaplay.cloud.model2.MyDrawerProgramQueryResult;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramListResponse;
import com.zentevia.asiaplay.cloud.model2.SuggestionProgram;
import com.zentevia.asiaplay.cloud.model2.SuggestionProgramPersonResult;
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElement;
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElementListResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations. Paths that begin with "/"
 * resolve against the host root of the base URL, so any path segment in the base URL is dropped.
 * Each returned Call can be executed or enqueued only once; clone it to send the same request
 * again.
 */
public interface ProgramApiService {

    //MyList
    @GET("/me/videos/purchased")
    Call<ApiResponse<List<Video>>> getMyListPurchased(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Header-less twin of the overload above; nothing in this interface adds credentials to it.
     * Offset and limit are primitive ints, so they are always sent: offset 0 and limit 20 give
     * "?offset=0&limit=20".
     */
    @GET("/me/videos/purchased")
    Call<ApiResponse<List<Video>>> getMyListPurchased(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Same paging contract as the purchased list, but it reads the user's viewing history.
     */
    @GET("/me/videos/history")
    Call<ApiResponse<List<Video>>> getMyListHistory(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/me/videos/history")
    Call<ApiResponse<List<Video>>> getMyListHistory(@Query("offset") int offset, @Query("limit") int limit);


    //Museum
    @GET("/program/searchByAward")
    Call<ApiResponse<ProgramListResponse>> getVideoByAward(@Header("Authorization") String accessToken, @Query("awardName") String awardName, @Query("awardYear") String awardYear, @Query("itemName") String itemName, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Decodes a list of Article objects rather than programs, and it has no Authorization
     * overload.
     */
    @GET("/webcms/articles/all")
    Call<ApiResponse<List<Article>>> getMovieTalksVideo(@Query("offset") int offset, @Query("limit") int limit);




    //Drawer
    @GET
    Call<ApiResponse<ProgramListResponse>> getHomeProgramListByEndPoint(@Header("Authorization") String accessToken, @Url String endPoint, @Query("offset") int offset, @Query("limit") int limit);

    @GET
    Call<ApiResponse<ProgramListResponse>> getHomeProgramListByEndPoint(@Url String endPoint, @Query("offset") int offset, @Query("limit") int limit);


    /**
     * Reads the user's drawer as a paged ProgramListResponse; the favorites calls below add and
     * remove entries of this same resource.
     */
    @GET("/me/drawers/programs")
    Call<ApiResponse<ProgramListResponse>> getMyDrawerProgramList(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/me/drawers/programs")
    Call<ApiResponse<ProgramListResponse>> getMyDrawerProgramList(@Query("offset") int offset, @Query("limit") int limit);



    @GET("/program/editorpicks")
    Call<ApiResponse<ProgramListResponse>> getEditorPicksProgramList(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/program/editorpicks")
    Call<ApiResponse<ProgramListResponse>> getEditorPicksProgramList(@Query("offset") int offset, @Query("limit") int limit);



    @GET("/program/newreleases")
    Call<ApiResponse<ProgramListResponse>> getNewReleaseProgramList(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/program/newreleases")
    Call<ApiResponse<ProgramListResponse>> getNewReleaseProgramList(@Query("offset") int offset, @Query("limit") int limit);



    /**
     * This shares its path with the candidates call below; the declared return type decides how
     * the body is decoded, here as one Program. Retrofit leaves out a null programType instead of
     * sending an empty parameter.
     */
    @GET("/program/{programId}")
    Call<ApiResponse<Program>> getProgramByProgramIdAndType(@Path("programId")String programId, @Query("programType") String programType);

    /**
     * Without a programType the same path is decoded as a list, so the caller must pick among
     * several candidate programs.
     */
    @GET("/program/{programId}")
    Call<ApiResponse<List<Program>>> getProgramCandidatesByProgramId(@Path("programId")String programId);



    @GET("/program/kidschannel")
    Call<ApiResponse<ProgramListResponse>> getKidsChannelProgramList(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/program/kidschannel")
    Call<ApiResponse<ProgramListResponse>> getKidsChannelProgramList(@Query("offset") int offset, @Query("limit") int limit);


    @GET("/program/materials/{programType}/{programId}")
    Call<ApiResponse<List<Material>>> getTrailerAndExtraByProgramTypeAndProgramId(@Header("Authorization") String accessToken, @Path("programId") String programId, @Path("programType") String programType);

    @GET("/program/materials/{programType}/{programId}")
    Call<ApiResponse<List<Material>>> getTrailerAndExtraByProgramTypeAndProgramId(@Path("programId") String programId, @Path("programType") String programType);




    //series
    @GET("/program/series/{seriesId}")
    Call<ApiResponse<Program>> getSeriesBySeriesId(@Header("Authorization") String accessToken, @Path("seriesId") String seriesId);

    /**
     * A series comes back as a single Program; its seasons are fetched separately by the same
     * series id through the seasons call.
     */
    @GET("/program/series/{seriesId}")
    Call<ApiResponse<Program>> getSeriesBySeriesId(@Path("seriesId") String seriesId);




    //Season
    @GET("/program/season/{seasonId}")
    Call<ApiResponse<Program>> getSeasonBySeasonId(@Header("Authorization") String accessToken, @Path("seasonId") String seasonId);

    @GET("/program/season/{seasonId}")
    Call<ApiResponse<Program>> getSeasonBySeasonId(@Path("seasonId") String seasonId);


    /**
     * The path segment is "seasons", plural, and it takes a series id, unlike the singular season
     * lookup above that takes a season id.
     */
    @GET("/program/seasons/{seriesId}")
    Call<ApiResponse<List<Program>>> getSeasonListBySeriesId(@Header("Authorization") String accessToken, @Path("seriesId") String seriesId);

    @GET("/program/seasons/{seriesId}")
    Call<ApiResponse<List<Program>>> getSeasonListBySeriesId(@Path("seriesId") String seriesId);




    //Episode
    @GET("/program/episode/{episodeId}")
    Call<ApiResponse<Program>> getEpisodeByEpisodeId(@Header("Authorization") String accessToken, @Path("episodeId") String episodeId);

    @GET("/program/episode/{episodeId}")
    Call<ApiResponse<Program>> getEpisodeByEpisodeId(@Path("episodeId") String episodeId);


    /**
     * This overload sends no paging parameters at all, unlike its two siblings.
     */
    @GET("/program/episodes/{seasonId}")
    Call<ApiResponse<List<Program>>> getEpisodeListBySeasonId(@Path("seasonId") String seasonId);

    @GET("/program/episodes/{seasonId}")
    Call<ApiResponse<List<Program>>> getEpisodeListBySeasonId(@Path("seasonId") String seasonId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The argument order here is header, path, offset, limit; the overloads differ in their
     * leading parameters, so check each call site when switching between them.
     */
    @GET("/program/episodes/{seasonId}")
    Call<ApiResponse<List<Program>>> getEpisodeListBySeasonId(@Header("Authorization") String accessToken, @Path("seasonId") String seasonId, @Query("offset") int offset, @Query("limit") int limit);


    //List
    @GET("/program/newlyAdded")
    Call<ApiResponse<ProgramListResponse>> getNewArrivalProgramList(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * This is the popular list; the newly added list just above has no Authorization overload.
     */
    @GET("/program/popular")
    Call<ApiResponse<ProgramListResponse>> getPopularProgramList(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/program/popular")
    Call<ApiResponse<ProgramListResponse>> getPopularProgramList(@Query("offset") int offset, @Query("limit") int limit);



    //search
    @GET("/program/searchByKeyword")
    Call<ApiResponse<ProgramListResponse>> getProgramListByKeyword(@Query("offset") int offset, @Query("limit") int limit, @Query("keyword") String keyword);

    /**
     * personId comes first here, while the keyword search puts keyword last. Argument positions
     * are not uniform across the search calls.
     */
    @GET("/program/searchByPersonId")
    Call<ApiResponse<ProgramListResponse>> getProgramListByPersonId(@Query("personId") String personId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/program/searchByPersonId")
    Call<ApiResponse<ProgramListResponse>> getProgramListByPersonId(@Header("Authorization") String accessToken, @Query("personId") String personId, @Query("offset") int offset, @Query("limit") int limit);




    //search suggestion
    @GET(" /program/searchBySuggestionKeywords")
    Call<ApiResponse<SuggestionProgramPersonResult>> getProgramListBySuggestionKeywords(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit, @Query("keyword") String keyword);

    /**
     * The suggestion result bundles matching programs and persons in one
     * SuggestionProgramPersonResult; the two calls below return each kind on its own.
     */
    @GET(" /program/searchBySuggestionKeywords")
    Call<ApiResponse<SuggestionProgramPersonResult>> getProgramListBySuggestionKeywords(@Query("offset") int offset, @Query("limit") int limit, @Query("keyword") String keyword);



    /**
     * The result is a bare list of SuggestionProgram rather than a paged ProgramListResponse.
     */
    @GET("/program/searchBySuggestionKeywordsByProgramTitle")
    Call<ApiResponse<List<SuggestionProgram>>> getProgramListByProgramTitle(@Query("offset") int offset, @Query("limit") int limit, @Query("keyword") String keyword);

    /**
     * This has the same query shape as the title variant, but it decodes a list of
     * SuggestionPerson.
     */
    @GET("/program/searchBySuggestionKeywordsByPersonName")
    Call<ApiResponse<List<SuggestionPerson>>> getProgramListByPersonName(@Query("offset") int offset, @Query("limit") int limit, @Query("keyword") String keyword);



    //Program trial
    @GET("/program/trial")
    Call<ApiResponse<ProgramListResponse>> getTrialProgramList(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * A paged trial list, with the same contract as the subscriptions list below.
     */
    @GET("/program/trial")
    Call<ApiResponse<ProgramListResponse>> getTrialProgramList(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);



    //Program subscriptions
    @GET("/program/subscriptions")
    Call<ApiResponse<ProgramListResponse>> getSubscriptionsProgramList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/program/subscriptions")
    Call<ApiResponse<ProgramListResponse>> getSubscriptionsProgramList(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);




    //Favorite
    @GET("/me/drawers/programs/{programId}")
    Call<ApiResponse<MyDrawerProgramQueryResult>> getMyDrawerProgramByProgramIdAndType(@Header("Authorization") String accessToken, @Path("programId") String programId, @Query("programType") String programType);

    /**
     * Queries whether a single program of the given type is in the drawer; the programType query
     * is left out when null.
     */
    @GET("/me/drawers/programs/{programId}")
    Call<ApiResponse<MyDrawerProgramQueryResult>> getMyDrawerProgramByProgramIdAndType(@Path("programId") String programId, @Query("programType") String programType);



    /**
     * The configured converter serializes ProgramTypeParam into the request body. With Call<Void>
     * the response body is discarded, so success can only be judged from the HTTP status.
     */
    @POST("/me/drawers/programs/{programId}")
    Call<Void> addMyDrawerProgramByProgramIdAndType(@Header("Authorization") String accessToken, @Path("programId") String programId, @Body ProgramTypeParam programTypeParam);

    @POST("/me/drawers/programs/{programId}")
    Call<Void> addMyDrawerProgramByProgramIdAndType(@Path("programId") String programId, @Body ProgramTypeParam programTypeParam);


    @HTTP(method = "DELETE", path = "/me/drawers/programs/{programId}", hasBody = true)
    Call<Void> deleteMyDrawerProgramByProgramIdAndType(@Header("Authorization") String accessToken, @Path("programId") String programId, @Body ProgramTypeParam programTypeParam);

    @HTTP(method = "DELETE", path = "/me/drawers/programs/{programId}", hasBody = true)
    Call<Void> deleteMyDrawerProgramByProgramIdAndType(@Path("programId") String programId, @Body ProgramTypeParam programTypeParam);


    @HTTP(method = "DELETE", path = "/me/drawers", hasBody = true)
    Call<Void> deleteMyDrawerList(@Header("Authorization") String accessToken, @Body String[] programIdList);

    @HTTP(method = "DELETE", path = "/me/drawers", hasBody = true)
    Call<Void> deleteMyDrawerList(@Body String[] programIdList);



    //continue watch
    @GET("/mylist/continueWatch")
    Call<ApiResponse<List<UserContinueWatchListElement >>> getContinueWatchProgramListByCurrentUser(@Header("Authorization") String accessToken, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The withSummary variant below adds a fixed query to the path and decodes a wrapper response
     * instead of a bare list.
     */
    @GET("/mylist/continueWatch")
    Call<ApiResponse<List<UserContinueWatchListElement >>> getContinueWatchProgramListByCurrentUser(@Query("offset") int offset, @Query("limit") int limit);

    //get continue watch with summary
    @GET("/mylist/continueWatch?withSummary=true")
    Call<ApiResponse<UserContinueWatchListElementListResponse>> getContinueWatchProgramListByCurrentUserWithSummary(@Query("offset") int offset, @Query("limit") int limit);


    //get continue watch video program item
    @GET("/mylist/continueWatch/Video/{videoId}")
    Call<ApiResponse<ContinueWatchOfVideo>> getContinueWatchProgramRecordByVideoId(@Header("Authorization") String accessToken, @Path("videoId") String videoId);

    /**
     * The "Video" and "Series" segments are literal and case-sensitive, and each selects a
     * different response type for the record.
     */
    @GET("/mylist/continueWatch/Video/{videoId}")
    Call<ApiResponse<ContinueWatchOfVideo>> getContinueWatchProgramRecordByVideoId(@Path("videoId") String videoId);


    //get continue watch series program item
    @GET("/mylist/continueWatch/Series/{programId}")
    Call<ApiResponse<ContinueWatchOfSeries>> getContinueWatchProgramRecordBySeriesId(@Header("Authorization") String accessToken, @Path("programId") String programId);

    @GET("/mylist/continueWatch/Series/{programId}")
    Call<ApiResponse<ContinueWatchOfSeries>> getContinueWatchProgramRecordBySeriesId(@Path("programId") String programId);

    /**
     * Posts the play request parameters and decodes a MyPlay holding the token.
     */
    @POST("/me/play")
    Call<ApiResponse<MyPlay >> requestPlayTokenForMovie(@Header("Authorization") String accessToken, @Body RequestPlayTokenParams requestPlayTokenParams);

    @POST("/me/play")
    Call<ApiResponse<MyPlay >> requestPlayTokenForMovie(@Body RequestPlayTokenParams requestPlayTokenParams);

    @DELETE("/mylist/continueWatch/all")
    Call<Void> clearAllContinueWatch(@Header("Authorization") String accessToken);

    @DELETE("/mylist/continueWatch/all")
    Call<Void> clearAllContinueWatch();



    @HTTP(method = "DELETE", path = "/mylist/continueWatch", hasBody = true)
    Call<Void> deleteContinueWatchByEpsidoeOrVideo(@Header("Authorization") String accessToken, @Body String[] targetIdArray);

    @HTTP(method = "DELETE", path = "/mylist/continueWatch", hasBody = true)
    Call<Void> deleteContinueWatchByEpsidoeOrVideo(@Body String[] targetIdArray);




    /**
     * Same endpoint and queries as the award search near the top, but without an Authorization
     * header and under a different name.
     */
    @GET("/program/searchByAward")
    Call<ApiResponse<ProgramListResponse>> getProgramListByAward(@Query("awardName") String awardName, @Query("awardYear") String awardYear, @Query("itemName") String itemName, @Query("offset") int offset, @Query("limit") int limit);




    //Genre
    @GET("/genres/{genreId}")
    Call<ApiResponse<Genre>> getGenreByGenreId(@Path("genreId") String genreId);


    /**
     * Sends no type filter, which matches calling the overload below with a null type, since
     * Retrofit skips null query values.
     */
    @GET("/genres/programs")
    Call<ApiResponse<ProgramListResponse>> getProgramListByGenreId(@Query("offset") int offset, @Query("limit") int limit, @Query("genreId") String genreId);

    @GET("/genres/programs")
    Call<ApiResponse<ProgramListResponse>> getProgramListByGenreId(@Query("offset") int offset, @Query("limit") int limit, @Query("genreId") String genreId, @Query("type") String type);


    // recommendation
    @GET("/recommendations/program/{programId}?recommendationType=GENRE")
    Call<ApiResponse<List<Program>>> getRecommendationsByGenre(@Path("programId") String programId, @Query("offset") int offset, @Query("limit") int limit);


    /**
     * The fixed recommendationType query stays in the path, and Retrofit appends the dynamic ones
     * after it, giving for example "?recommendationType=CAST_AND_CREW&offset=0&limit=10".
     */
    @GET("/recommendations/program/{programId}?recommendationType=CAST_AND_CREW")
    Call<ApiResponse<List<Program>>> getRecommendationsByCast(@Path("programId") String programId, @Query("offset") int offset, @Query("limit") int limit);

}
