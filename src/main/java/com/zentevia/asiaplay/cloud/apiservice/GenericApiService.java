/*
 * Declares general GETs, a short-link POST and a call that fetches any URL as a raw body.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.ShortLinkParams;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.ShortLinkResponse;
import com.zentevia.asiaplay.cloud.model.Site;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import okhttp3.ResponseBody;
import retrofit2.http.Url;

public interface GenericApiService {
    @POST("/shortlinks")
    @Deprecated
    Call<ApiResponse<ShortLinkResponse>> generateShortLink(@Body ShortLinkParams params);

    @Deprecated
    @GET("/sites")
    Call<ApiResponse<Site>> getSites();

    @GET()
    Call<ResponseBody> getEndpointResponse(@Url String endpoint);

    @Deprecated
    @GET("/configs/ratingmessages")
    Call<ResponseBody> getRatingMessage();
}
