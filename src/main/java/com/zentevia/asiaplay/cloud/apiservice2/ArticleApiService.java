package com.zentevia.asiaplay.cloud.apiservice2;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Article;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getArticleByProgramId and getArticleByVideoId share one path template, so the server cannot tell
 * a program ID from a video ID. getMovieTalksVideoWithAccessToken sends the authorization argument
 * unchanged as the Authorization header value.
 */
public interface ArticleApiService {
    /**
     * Gets the articles by article ID.
     */
    @GET("/webcms/article/{articleId}")
    Call<ApiResponse<List<Article>>> getArticleByArticleId(@Path("articleId") String articleId);

    /**
     * Gets the movie articles by program ID.
     */
    @GET("/webcms/articles/all/movie/{programId}")
    Call<ApiResponse<List<Article>>> getArticleByProgramId(@Path("programId") String programId);

    /**
     * Gets the movie articles by video ID.
     */
    @GET("/webcms/articles/all/movie/{videoId}")
    Call<ApiResponse<List<Article>>> getArticleByVideoId(@Path("videoId") String videoId);

    /**
     * Gets the articles for the MovieTalks.
     */
    @GET("/webcms/articles/all")
    Call<ApiResponse<List<Article>>> getMovieTalksVideo(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Gets the articles for the MovieTalks. Similar to {@link #getMovieTalksVideo(int, int)}, this API includes
     * the access token in the header field.
     */
    @GET("/webcms/articles/all")
    Call<ApiResponse<List<Article>>> getMovieTalksVideoWithAccessToken(
            @Header("Authorization") String authorization,
            @Query("offset") int offset,
            @Query("limit") int limit
            );
}
