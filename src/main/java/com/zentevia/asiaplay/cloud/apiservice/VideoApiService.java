/*
 * Declares Retrofit calls over the user's watch history and purchased videos, plus lookups by
 * video ID. The list calls page with offset and limit, the WithSummary variants return
 * VideoListResponse instead of a bare list, and the two deletes remove videos by ID.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model.VideoLabel;
import com.zentevia.asiaplay.cloud.model.VideoListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoApiService {
    @HTTP(path = "/me/videos/history", method = "DELETE", hasBody = true)
    Call<Void> deleteHistoryVideo(@Body String[] videoIdList);

    /**
     * Uses the same body-carrying DELETE as above, for purchased videos.
     */
    @HTTP(path = "/me/videos/purchased", method = "DELETE", hasBody = true)
    Call<Void> deletePurchasedVideo(@Body String[] videoIdList);

    @Deprecated
    @GET("/labels/videos")
    Call<ApiResponse<List<VideoLabel>>> getLabelsByVideoIds(@Query("videoIds") String videoIds);

    /**
     * Gets the history videos
     */
    @GET("/me/videos/history")
    Call<ApiResponse<List<Video>>> getMyListHistory(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * The fixed withSummary=true stays in the relative URL and Retrofit appends offset and limit
     * after it, so offset 0 and limit 20 give
     * /me/videos/history?withSummary=true&offset=0&limit=20.
     */
    @GET("/me/videos/history?withSummary=true")
    Call<ApiResponse<VideoListResponse>> getMyListHistoryWithSummary(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Gets the purchased videos
     */
    @GET("/me/videos/purchased")
    Call<ApiResponse<List<Video>>> getMyListPurchased(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * removeDuplicates is sent as the text true or false, next to the fixed withSummary flag and
     * the paging values.
     */
    @GET("/me/videos/purchased?withSummary=true")
    Call<ApiResponse<VideoListResponse>> getMyListPurchasedWithSummary(
            @Query("removeDuplicates") boolean removeDuplicates,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Gets the watching videos, similar to {@link #getVideoByVideoId(String)}
     */
    @Deprecated
    @GET("/me/videos/{videoId}/watching")
    Call<ApiResponse<List<Video>>> getMyListWatchingByVideoId(@Path("videoId") String videoId);

    /**
     * Gets the video by Video ID, similar to {@link #getMyListWatchingByVideoId(String)}
     */
    @Deprecated
    @GET("/videos/{videoId}")
    Call<ApiResponse<Video>> getVideoByVideoId(@Path("videoId") String videoId);
}
