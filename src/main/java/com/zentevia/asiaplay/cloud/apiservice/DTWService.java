package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.DownloadStatusUpdateParam;
import com.zentevia.asiaplay.cloud.apiparam.ForceBodyParam;
import com.zentevia.asiaplay.cloud.apiparam.ProcessDownloadedVideoListRequest;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CheckDownloadingVideoPermissionResponse;
import com.zentevia.asiaplay.cloud.model.DelDownloadedVideoResponse;
import com.zentevia.asiaplay.cloud.model.DownloadStatus;
import com.zentevia.asiaplay.cloud.model.DtwVideo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Downloads to watch offline: the server grants each download to a device (and decides whether the
 * order allows it), tracks its status and lists and removes a device's downloads.
 */
public interface DTWService {
    /**
     * Grants the download of a video to this device; refused when the user's orders do not allow
     * it.
     */
    @POST("/me/devices/{deviceId}/downloads/{videoId}/permission")
    Call<ApiResponse<CheckDownloadingVideoPermissionResponse>> postAndEnsureDownloadingVideoPermission(
            @Path("deviceId") String deviceId, @Path("videoId") String videoId);

    @POST("/me/devices/{deviceId}/downloads/{videoId}/permission")
    Call<ApiResponse<CheckDownloadingVideoPermissionResponse>> postAndEnsureDownloadingVideoPermission(
            @Path("deviceId") String deviceId, @Path("videoId") String videoId, @Body ForceBodyParam force);

    /**
     * Renews the permission of a downloaded video before it is played.
     */
    @POST("/me/devices/{deviceId}/downloads/{videoId}/permission/refresh")
    Call<ApiResponse<CheckDownloadingVideoPermissionResponse>> refreshDownloadingVideoPermissionAndPlay(
            @Path("deviceId") String deviceId, @Path("videoId") String videoId);

    @PUT("/me/devices/{deviceId}/downloads/{videoId}/status")
    Call<ApiResponse<DownloadStatus>> updateDownloadStatusByDeviceIdAndVideoId(
            @Path("deviceId") String deviceId, @Path("videoId") String videoId, @Body DownloadStatusUpdateParam param);

    @GET("/me/devices/{deviceId}/downloads")
    Call<ApiResponse<List<DtwVideo>>> retrieveDTWListByDeviceId(
            @Path("deviceId") String deviceId, @Query("offset") int offset, @Query("limit") int limit);

    @HTTP(method = "DELETE", path = "/me/devices/{deviceId}/downloads", hasBody = true)
    Call<ApiResponse<DelDownloadedVideoResponse>> deleteDownloadedVideoByDeviceId(
            @Path("deviceId") String deviceId, @Body ProcessDownloadedVideoListRequest request);

    /**
     * The same removal with the caller's Authorization value (the user signing out).
     */
    @HTTP(method = "DELETE", path = "/me/devices/{deviceId}/downloads", hasBody = true)
    Call<ApiResponse<DelDownloadedVideoResponse>> deleteDownloadedVideoByDeviceId(
            @Header("Authorization") String authorization, @Path("deviceId") String deviceId,
            @Body ProcessDownloadedVideoListRequest request);
}
