/*
 * Declares the one account deletion call on the membership-entry GraphQL path. Unlike its sibling
 * services, it wraps the reply in ApiResponse rather than GqlBaseResponse.
 */
package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model3.GqlDeleteAccountOutput;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface GqlMembershipEntryApiService {
    String MEMBERSHIP_ENTRY_URL = "/membership-entry/v3/graphql";

    @Headers("ASIAPLAY-API-NAME: deleteAccount")
    @POST(MEMBERSHIP_ENTRY_URL)
    Call<ApiResponse<GqlDeleteAccountOutput>> deleteAccount(@Body GqlBodyParam params);

    /**
     * These are plain key strings, and the deletion call does not reference them itself.
     */
    interface MembershipEntryApiParams {
        String CODE = "code";
        String INPUT = "input";
        String TOKEN = "token";
    }
}
