/*
 * Declares IndiHome order POSTs for init, confirm, OTP resend and direct charge; each sends an
 * OrderIdWithOtpParam body and reads an ApiResponse.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.OrderIdWithOtpParam;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.ConfirmIndiHomeOrderResult;
import com.zentevia.asiaplay.cloud.model.IndiHomePaymentDirectChargeResult;
import com.zentevia.asiaplay.cloud.model.InitIndiHomeOrderResult;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Body;

public interface IndiHomePaymentApiService {
    @POST("/partners/indihome/initOrder")
    Call<ApiResponse<InitIndiHomeOrderResult>> initIndiHomeOrder(@Body OrderIdWithOtpParam param);

    @POST("/partners/indihome/confirmOrder")
    Call<ApiResponse<ConfirmIndiHomeOrderResult>> confirmIndiHomeOrder(@Body OrderIdWithOtpParam params);

    /**
     * Resending the OTP returns the same InitIndiHomeOrderResult as initIndiHomeOrder, so one
     * result type serves both replies.
     */
    @POST("/partners/indihome/resentOTP")
    Call<ApiResponse<InitIndiHomeOrderResult>> indiHomeResentOTP(@Body OrderIdWithOtpParam params);

    /**
     * Direct charge has its own result type, IndiHomePaymentDirectChargeResult.
     */
    @POST("/partners/indihome/directCharge")
    Call<ApiResponse<IndiHomePaymentDirectChargeResult>> indiHomePaymentDirectCharge(@Body OrderIdWithOtpParam params);
}
