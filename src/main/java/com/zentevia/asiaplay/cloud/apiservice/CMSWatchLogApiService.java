package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.CMSWatchLogBodyParams;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CMSWatchLogResult;

import unnamed.Post;
import unnamed.ApiCall;
import unnamed.Header;
import unnamed.Body;

public interface CMSWatchLogApiService {

    /**
     * The play token travels in a header and the watch log in the body.
     */
    @Post("me/logs/watch")
    ApiCall<ApiResponse<CMSWatchLogResult>> createCMSWatchLog(@Header("ASIAPLAY-PLAY-TOKEN") String playToken, @Body CMSWatchLogBodyParams params);
}
