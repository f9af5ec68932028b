/*
 * GETs /getSession.php, sending mobileId as the appsid query value and rdm as rdm, and returns the
 * raw unparsed body.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.GET;
import okhttp3.ResponseBody;

public interface IndihomeServerService {

    @GET("/getSession.php")
    Call<ResponseBody> getTelComSessionId(@Query("appsid") String mobileId, @Query("rdm") String rdm);
}
