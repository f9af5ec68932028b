/*
 * Declares the single Retrofit POST to /in/api/service, sending the bearer token and territory as
 * headers and the params object as a Gson-serialized JSON body.
 */
package com.zentevia.asiaplay.cschat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LiveChatService {
    @Headers("Content-Type:application/json")
    @POST("/in/api/service")
    Call<ResponseBody> postChatRequest(@Header("Authorization") String accessToken, @Header("ASIAPLAY-TERRITORY") String asiaplayTerritory, @Body VendorLiveChatRoomParams param);
}
