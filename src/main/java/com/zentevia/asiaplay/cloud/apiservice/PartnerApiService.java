package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.IndihomeActivationParam;
import com.zentevia.asiaplay.cloud.apiparam.IndihomeActivationTokenParam;
import com.zentevia.asiaplay.cloud.apiparam.IndihomeSTBInfoParam;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.FoxconnGTCancelPlanUrlResult;
import com.zentevia.asiaplay.cloud.model.IndiHomeMobileActivationTokenResult;
import com.zentevia.asiaplay.cloud.model.UserCellPhone;

import unnamed.Post;
import unnamed.ApiCall;
import unnamed.HamiPassParam;
import unnamed.Put;
import unnamed.Body;
import unnamed.Get;
import unnamed.ResponseBody;
import unnamed.QueryParameter;

/**
 * Partner endpoints. Calls typed ResponseBody hand back the raw body without parsing it.
 */
public interface PartnerApiService {
    @Get("/payment/foxconn/cancel")
    ApiCall<ApiResponse<FoxconnGTCancelPlanUrlResult>> getFoxconnGTCancelPlanUrl();

    /* get hami user info */
    @Get(value = "/partners/hamipass")
    ApiCall<ResponseBody> getHamiUserInfo();

    @Post("/partners/hamipass/activate")
    ApiCall<ResponseBody> activateHamiPass(@Body HamiPassParam params);

    @Post("/partners/hamipass/deactivate")
    ApiCall<ResponseBody> deactivateHamiPass(@Body HamiPassParam params);

    @Post(" /partners/hamipass/cht/users/activities")
    ApiCall<Void> postHamiUserActivities(@Body UserCellPhone params);

    @Post("/partners/indihome/stb")
    ApiCall<Void> setIndiHomeSTB(@Body IndihomeSTBInfoParam params);

    /**
     * value fills the {accumulate} path segment. It is a String, so the caller decides how the
     * number is formatted.
     */
    @Post("/partners/hamipass/accumulate/{accumulate}")
    ApiCall<Void> increaseHamiPassCount(@QueryParameter("accumulate") String value);

    /**
     * inactiveFlag fills the {flag} path segment of a PUT.
     */
    @Put("/partners/hamipass/inactiveFlag/{flag}")
    ApiCall<Void> updateHamiPassInactiveFlag(@QueryParameter("flag") String inactiveFlag);

    /**
     * passCredit fills the {passCredit} path segment of a PUT.
     */
    @Put("/partners/hamipass/hamiPassCredit/{passCredit}")
    ApiCall<Void> updateHamiPassCredit(@QueryParameter("passCredit") String passCredit);

    /**
     * indiHomeId fills the path segment, and the token is sent in the body.
     */
    @Post("/partners/indihome/{indiHomeId}/activationToken")
    ApiCall<ApiResponse<IndiHomeMobileActivationTokenResult>> setMobileNumberBindingWithIndiHomeId(@QueryParameter("indiHomeId") String indiHomeId
            , @Body IndihomeActivationTokenParam token);

    @Post("/partners/indihome/{indiHomeId}/activation")
    ApiCall<Void> verifyMobilePasswordWithIndiHomeId(@QueryParameter("indiHomeId") String indiHomeId,
                                                     @Body IndihomeActivationParam param);

    /**
     * The mobile number goes into the path of a PUT. The answer is a Boolean wrapped in
     * ApiResponse.
     */
    @Put("/partners/indihome/csr/{mobile}")
    ApiCall<ApiResponse<Boolean>> sendIndiHomeCSRWithMobile(@QueryParameter("mobile") String mobile);

    //hamiPass
    interface ActivateHamiPassParams {
        /**
         * Parameter key names grouped under ActivateHamiPassParams.
         */
        String TRANSID = "transId";
        String SUBTYPE = "subType";
        String SUBNO = "subNo";
        String SAC = "sac";
    }
}
