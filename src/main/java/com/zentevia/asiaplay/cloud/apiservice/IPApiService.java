/*
 * GETs /json and maps the body straight into IpQueryResponse with no ApiResponse wrapper; a host
 * URL constant sits beside it.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.IpQueryResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IPApiService {
    String IPAPI_URL = "http://ip-api.com";

    @GET("/json")
    Call<IpQueryResponse> getNetworkInterface();
}
