package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model.VideoLabel;
import com.zentevia.asiaplay.cloud.model.VideoListResponse;

import java.util.List;

import unnamed.ApiCall;
import unnamed.Body;
import unnamed.Endpoint;
import unnamed.Get;
import unnamed.Query;
import unnamed.QueryParameter;

public interface VideoApiService {
    @Endpoint(path = "/me/videos/history", method = "DELETE", hasBody = true)
    ApiCall<Void> deleteHistoryVideo(@Body String[] videoIdList);

    /**
     * All IDs go in the single videoIds string value. The caller must build that string before the
     * call.
     */
    @Deprecated
    @Get("/labels/videos")
    ApiCall<ApiResponse<List<VideoLabel>>> getLabelsByVideoIds(@Query("videoIds") String videoIds);

    /**
     * Gets the history videos
     */
    @Get("/me/videos/history")
    ApiCall<ApiResponse<List<Video>>> getMyListHistory(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * withSummary=true is fixed in the path, so offset and limit are added after it. The result is
     * a VideoListResponse instead of a bare List<Video>.
     */
    @Get("/me/videos/history?withSummary=true")
    ApiCall<ApiResponse<VideoListResponse>> getMyListHistoryWithSummary(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Gets the purchased videos
     */
    @Get("/me/videos/purchased")
    ApiCall<ApiResponse<List<Video>>> getMyListPurchased(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * removeDuplicates is a primitive boolean, so it is always sent, including when it is false.
     */
    @Get("/me/videos/purchased?withSummary=true")
    ApiCall<ApiResponse<VideoListResponse>> getMyListPurchasedWithSummary(
            @Query("removeDuplicates") boolean removeDuplicates,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Gets the watching videos, similar to {@link #getVideoByVideoId(String)}
     */
    @Deprecated
    @Get("/me/videos/{videoId}/watching")
    ApiCall<ApiResponse<List<Video>>> getMyListWatchingByVideoId(@QueryParameter("videoId") String videoId);

    /**
     * Gets the video by Video ID, similar to {@link #getMyListWatchingByVideoId(String)}
     */
    @Deprecated
    @Get("/videos/{videoId}")
    ApiCall<ApiResponse<Video>> getVideoByVideoId(@QueryParameter("videoId") String videoId);
}
