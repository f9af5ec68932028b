package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.NotifyPartnerResponse;
import com.zentevia.asiaplay.cloud.model.UserPartner;

import java.util.List;

import unnamed.ApiCall;
import unnamed.Get;
import unnamed.Post;
import unnamed.QueryParameter;

public interface UserPartnerService {
    @Get("/me/allPartners")
    ApiCall<ApiResponse<List<UserPartner>>> getAllUserPartners();

    /**
     * Filters by the partner name in the path, but still returns a List, as getAllUserPartners
     * does.
     */
    @Get("/me/allPartners/{partnerName}")
    ApiCall<ApiResponse<List<UserPartner>>> getUserPartner(@QueryParameter("partnerName") String partnerName);

    /**
     * The result is NotifyPartnerResponse itself, not wrapped in ApiResponse.
     */
    @Post("/me/activities/notifyPartner")
    ApiCall<NotifyPartnerResponse> postNotifyPartner();
}
