/*
 * Declares Retrofit calls that list the current user's partners, either all of them or by partner
 * name, and post a partner notification.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.NotifyPartnerResponse;
import com.zentevia.asiaplay.cloud.model.UserPartner;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserPartnerService {
    @GET("/me/allPartners")
    Call<ApiResponse<List<UserPartner>>> getAllUserPartners();

    /**
     * Returns the same list type as getAllUserPartners; the partner name fills the path,
     * URL-encoded.
     */
    @GET("/me/allPartners/{partnerName}")
    Call<ApiResponse<List<UserPartner>>> getUserPartner(@Path("partnerName") String partnerName);

    @POST("/me/activities/notifyPartner")
    Call<NotifyPartnerResponse> postNotifyPartner();
}
