package com.zentevia.asiaplay.cloud.apiservice2;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Article;

import java.util.List;

import unnamed.ApiCall;
import unnamed.Get;
import unnamed.Header;
import unnamed.Query;
import unnamed.QueryParameter;

/**
 * getArticleByProgramId and getArticleByVideoId share one path template, so the server cannot tell
 * a program ID from a video ID. getMovieTalksVideoWithAccessToken sends the authorization argument
 * unchanged as the Authorization header value.
 */
public interface ArticleApiService {
    /**
     * Gets the articles by article ID.
     */
    @Get("/webcms/article/{articleId}")
    ApiCall<ApiResponse<List<Article>>> getArticleByArticleId(@QueryParameter("articleId") String articleId);

    /**
     * Gets the movie articles by program ID.
     */
    @Get("/webcms/articles/all/movie/{programId}")
    ApiCall<ApiResponse<List<Article>>> getArticleByProgramId(@QueryParameter("programId") String programId);

    /**
     * Gets the movie articles by video ID.
     */
    @Get("/webcms/articles/all/movie/{videoId}")
    ApiCall<ApiResponse<List<Article>>> getArticleByVideoId(@QueryParameter("videoId") String videoId);

    /**
     * Gets the articles for the MovieTalks.
     */
    @Get("/webcms/articles/all")
    ApiCall<ApiResponse<List<Article>>> getMovieTalksVideo(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Gets the articles for the MovieTalks. Similar to {@link #getMovieTalksVideo(int, int)}, this API includes
     * the access token in the header field.
     */
    @Get("/webcms/articles/all")
    ApiCall<ApiResponse<List<Article>>> getMovieTalksVideoWithAccessToken(
            @Header("Authorization") String authorization,
            @Query("offset") int offset,
            @Query("limit") int limit
            );
}
