/*
 * Declares Retrofit calls on the membership GraphQL path for profiles, parental control PIN codes,
 * password and profile updates, user creation, and SMS token steps. Each method puts its operation
 * name in the ASIAPLAY-API-NAME header, posts a GqlBodyParam, and returns a Call for a typed
 * GqlBaseResponse. ProgramApiParams holds the key strings for these calls.
 */
package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlCreateUserOutput;
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile;
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;
import com.zentevia.asiaplay.cloud.model3.GqlSocialUserProfile;
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.GqlValidateParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.GqlValidateSmsTokenOutput;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface GqlMembershipApiService {
    /**
     * This path has the same text as MEMBERSHIP_URL in GqlGroupManagementApiService, so these
     * operations share that endpoint.
     */
    String MEMBERSHIP_PARENTAL_CONTROL_URL = "/membership/v3/graphql";

    /**
     * Both profile methods send getProfile. Only the declared response type differs, so the class
     * chosen decides which fields Gson reads from the reply.
     */
    @Headers("ASIAPLAY-API-NAME: getProfile")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlParentalControlUserProfile>> getParentalControlUserProfile(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getProfile")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlSocialUserProfile>> getSocialUserProfile(@Body GqlBodyParam params);

    /**
     * The PIN flows each have their own output type: validate, update, and get.
     */
    @Headers("ASIAPLAY-API-NAME: validateParentalControlPinCode")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlValidateParentalControlOutput>> validateParentalControlPinCode(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: updateParentalControl")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlUpdateParentalControlOutput>> updateParentalControl(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: getParentalControl")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlParentalControlOutput>> getParentalControl(@Body GqlBodyParam params);

    /**
     * The result is a bare Boolean inside GqlBaseResponse, with no output object around it.
     */
    @Headers("ASIAPLAY-API-NAME: updatePassword")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<Boolean>> updatePassword(@Body GqlBodyParam params);

    /**
     * It returns the same type as getSocialUserProfile, so an updated profile can be handled like
     * a fetched one.
     */
    @Headers("ASIAPLAY-API-NAME: updateProfile")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlSocialUserProfile>> updateSocialUserProfile(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: createUser")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlCreateUserOutput>> createUser(@Body GqlBodyParam params);

    /**
     * sendSmsToken and receiveToken use different operation names but share GqlSmsTokenOutput as
     * their result.
     */
    @Headers("ASIAPLAY-API-NAME: sendSmsToken")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlSmsTokenOutput>> sendSmsToken(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: receiveToken")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlSmsTokenOutput>> receiveToken(@Body GqlBodyParam params);

    @Headers("ASIAPLAY-API-NAME: validateSmsToken")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<GqlValidateSmsTokenOutput>> validateSmsToken(@Body GqlBodyParam params);

    /**
     * validationToken is a separate operation from validateSmsToken and answers with a bare
     * Boolean instead of GqlValidateSmsTokenOutput.
     */
    @Headers("ASIAPLAY-API-NAME: validationToken")
    @POST(MEMBERSHIP_PARENTAL_CONTROL_URL)
    Call<GqlBaseResponse<Boolean>> validationToken(@Body GqlBodyParam params);

    /**
     * GqlMembershipProgramApiService also has a nested ProgramApiParams with different keys, so
     * qualify it with the outer interface when both are in scope.
     */
    interface ProgramApiParams {
        String PIN_CODE = "pinCode";
        String OLD_PIN_CODE = "oldPinCode";
        String NEW_PIN_CODE = "newPinCode";
        String PASSWORD = "password";
        String CELL_PHONE = "cellPhone";
        String DISPLAY_NAME = "displayName";
        String GENDER = "gender";
        String EMAIL = "email";
        String INPUT = "input";
        String ID = "id";
        String TOKEN = "token";
        String VERIFY_CONTENT = "verifyContent";
        String RECEIVE_METHOD = "receiveMethod";
        String TYPE = "type";
        String ACTION = "action";
    }
}
