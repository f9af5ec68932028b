/*
 * Declares partner calls for Foxconn, Hami pass and IndiHome. Hami activation and deactivation
 * take a raw RequestBody and return a raw ResponseBody, so the caller builds and parses the
 * payload itself. Several other calls send a model body or a path value and return Call<Void>,
 * which reads only the HTTP status. The nested ActivateHamiPassParams holds four string key names.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.IndihomeActivationParam;
import com.zentevia.asiaplay.cloud.apiparam.IndihomeActivationTokenParam;
import com.zentevia.asiaplay.cloud.apiparam.IndihomeSTBInfoParam;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.FoxconnGTCancelPlanUrlResult;
import com.zentevia.asiaplay.cloud.model.IndiHomeMobileActivationTokenResult;
import com.zentevia.asiaplay.cloud.model.UserCellPhone;

import retrofit2.http.POST;
import retrofit2.Call;
import okhttp3.RequestBody;
import retrofit2.http.PUT;
import retrofit2.http.Body;
import retrofit2.http.GET;
import okhttp3.ResponseBody;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PartnerApiService {
    @GET("/payment/foxconn/cancel")
    Call<ApiResponse<FoxconnGTCancelPlanUrlResult>> getFoxconnGTCancelPlanUrl();

    /* get hami user info */
    @GET(value = "/partners/hamipass")
    Call<ResponseBody> getHamiUserInfo();

    /**
     * The caller chooses the RequestBody's media type and content, and Retrofit sends it
     * unchanged.
     */
    @POST("/partners/hamipass/activate")
    Call<ResponseBody> activateHamiPass(@Body RequestBody params);

    @POST("/partners/hamipass/deactivate")
    Call<ResponseBody> deactivateHamiPass(@Body RequestBody params);

    @POST(" /partners/hamipass/cht/users/activities")
    Call<Void> postHamiUserActivities(@Body UserCellPhone params);

    @POST("/partners/indihome/stb")
    Call<Void> setIndiHomeSTB(@Body IndihomeSTBInfoParam params);

    /**
     * The count is a String path segment, so the caller formats it; for example, 3 becomes
     * /partners/hamipass/accumulate/3.
     */
    @POST("/partners/hamipass/accumulate/{accumulate}")
    Call<Void> increaseHamiPassCount(@Path("accumulate") String value);

    @PUT("/partners/hamipass/inactiveFlag/{flag}")
    Call<Void> updateHamiPassInactiveFlag(@Path("flag") String inactiveFlag);

    @PUT("/partners/hamipass/hamiPassCredit/{passCredit}")
    Call<Void> updateHamiPassCredit(@Path("passCredit") String passCredit);

    /**
     * The IndiHome id goes in the path and the token object is the request body; the reply wraps
     * IndiHomeMobileActivationTokenResult.
     */
    @POST("/partners/indihome/{indiHomeId}/activationToken")
    Call<ApiResponse<IndiHomeMobileActivationTokenResult>> setMobileNumberBindingWithIndiHomeId(@Path("indiHomeId") String indiHomeId
            , @Body IndihomeActivationTokenParam token);

    @POST("/partners/indihome/{indiHomeId}/activation")
    Call<Void> verifyMobilePasswordWithIndiHomeId(@Path("indiHomeId") String indiHomeId,
                                                     @Body IndihomeActivationParam param);

    /**
     * This PUT has no body; the mobile number in the path is its only input, and the reply wraps a
     * Boolean.
     */
    @PUT("/partners/indihome/csr/{mobile}")
    Call<ApiResponse<Boolean>> sendIndiHomeCSRWithMobile(@Path("mobile") String mobile);

    //hamiPass
    interface ActivateHamiPassParams {
        /**
         * Fields of a nested interface are implicitly public static final, so these four keys are
         * constants reached as ActivateHamiPassParams.TRANSID and so on.
         */
        String TRANSID = "transId";
        String SUBTYPE = "subType";
        String SUBNO = "subNo";
        String SAC = "sac";
    }
}
