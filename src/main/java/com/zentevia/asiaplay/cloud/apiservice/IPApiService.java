package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.IpQueryResponse;

import unnamed.ApiCall;
import unnamed.Get;

public interface IPApiService {
    /**
     * The base URL for this service alone. getNetworkInterface appends /json to it.
     */
    String IPAPI_URL = "http://ip-api.com";

    @Get("/json")
    ApiCall<IpQueryResponse> getNetworkInterface();
}
