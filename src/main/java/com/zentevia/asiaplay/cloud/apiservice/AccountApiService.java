package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainAccountSessionIdParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainForgetPasswordTokenByCellPhoneParams;
import com.zentevia.asiaplay.cloud.apiparam.ResetPasswordTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ValidateAccountSessionIdParams;
import com.zentevia.asiaplay.cloud.apiparam.ValidateActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ValidateForgotTokenParams;
import com.zentevia.asiaplay.cloud.model.AccountSession;
import com.zentevia.asiaplay.cloud.model.AccountTypeResult;
import com.zentevia.asiaplay.cloud.model.ActivationToken;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CreateAccountResult;
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken;
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult;

import unnamed.Post;
import unnamed.ApiCall;
import unnamed.Header;
import unnamed.Body;
import unnamed.Get;
import unnamed.QueryParameter;

public interface AccountApiService {
    @Deprecated
    @Post("/accounts")
    ApiCall<ApiResponse<CreateAccountResult>> createAccount(@Body CreateAccountParams params);

    /**
     * Same path as the overload above. This one also sends the share code in the
     * ASIAPLAY-SHARE-CODE header.
     */
    @Deprecated
    @Post("/accounts")
    ApiCall<ApiResponse<CreateAccountResult>> createAccount(@Header("ASIAPLAY-SHARE-CODE") String shareCode, @Body CreateAccountParams params);

    @Post("/accounts/generate/sessionId")
    ApiCall<ApiResponse<AccountSession>> obtainAccountSessionId(@Body ObtainAccountSessionIdParams params);

    /**
     * The result type is Void, so only the ApiResponse envelope is parsed and no payload is
     * expected.
     */
    @Post("/accounts/validation/sessionId")
    ApiCall<ApiResponse<Void>> validationAccountSessionId(@Body ValidateAccountSessionIdParams params);

    /**
     * The cellPhone argument fills the {cellPhone} path segment, so the number ends up in the URL
     * rather than in a query string or body.
     */
    @Get("/accounts/type/{cellPhone}")
    ApiCall<ApiResponse<AccountTypeResult>> getAccountTypeByCellPhone(@QueryParameter("cellPhone") String cellPhone);

    @Deprecated
    @Post("/accounts/activationToken")
    ApiCall<ApiResponse<ActivationToken>> obtainActivationToken(@Body ObtainActivationTokenParams params);

    @Deprecated
    @Post("/accounts/activationToken/validate")
    ApiCall<ApiResponse<ValidActivationTokenResult>> validActivationToken(@Body ValidateActivationTokenParams params);

    @Deprecated
    @Post("/accounts/forgetPasswordToken")
    ApiCall<ApiResponse<ForgetPasswordActivationToken>> obtainForgetPasswordTokenByCellPhone(@Body ObtainForgetPasswordTokenByCellPhoneParams params);

    @Deprecated
    @Post("/accounts/forgetPasswordToken/validate")
    ApiCall<ApiResponse<ValidActivationTokenResult>> validForgetPasswordActivationToken(@Body ValidateForgotTokenParams params);

    /**
     * This call returns no ApiResponse envelope, unlike the other account calls, so no body is
     * parsed.
     */
    @Deprecated
    @Post("/accounts/forgetPassword")
    ApiCall<Void> resetPasswordByForgotPasswordActivationToken(@Body ResetPasswordTokenParams params);
}
