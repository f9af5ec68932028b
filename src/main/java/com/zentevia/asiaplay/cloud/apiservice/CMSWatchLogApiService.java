/*
 * Posts one watch log entry and sends the play token as a header.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.CMSWatchLogBodyParams;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CMSWatchLogResult;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Body;

public interface CMSWatchLogApiService {

    /**
     * The path has no leading slash, so it is resolved relative to the base URL and keeps the base
     * URL's path.
     */
    @POST("me/logs/watch")
    Call<ApiResponse<CMSWatchLogResult>> createCMSWatchLog(@Header("ASIAPLAY-PLAY-TOKEN") String playToken, @Body CMSWatchLogBodyParams params);
}
