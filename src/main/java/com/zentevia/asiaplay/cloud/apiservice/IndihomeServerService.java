package com.zentevia.asiaplay.cloud.apiservice;

import unnamed.ApiCall;
import unnamed.Query;
import unnamed.Get;
import unnamed.ResponseBody;

public interface IndihomeServerService {

    /**
     * mobileId is sent under the query name appsid and rdm under its own name. The reply is
     * returned raw.
     */
    @Get("/getSession.php")
    ApiCall<ResponseBody> getTelComSessionId(@Query("appsid") String mobileId, @Query("rdm") String rdm);
}
