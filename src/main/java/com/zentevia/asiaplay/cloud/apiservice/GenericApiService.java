package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.ShortLinkParams;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.ShortLinkResponse;
import com.zentevia.asiaplay.cloud.model.Site;

import unnamed.Post;
import unnamed.ApiCall;
import unnamed.Body;
import unnamed.Get;
import unnamed.ResponseBody;
import unnamed.Url;

public interface GenericApiService {
    @Post("/shortlinks")
    @Deprecated
    ApiCall<ApiResponse<ShortLinkResponse>> generateShortLink(@Body ShortLinkParams params);

    @Deprecated
    @Get("/sites")
    ApiCall<ApiResponse<Site>> getSites();

    /**
     * This call has no path of its own. endpoint supplies the whole URL, and the raw body is
     * returned unparsed.
     */
    @Get()
    ApiCall<ResponseBody> getEndpointResponse(@Url String endpoint);

    @Deprecated
    @Get("/configs/ratingmessages")
    ApiCall<ResponseBody> getRatingMessage();
}
