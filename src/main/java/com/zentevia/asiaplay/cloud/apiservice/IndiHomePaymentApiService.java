package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.OrderIdWithOtpParam;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.ConfirmIndiHomeOrderResult;
import com.zentevia.asiaplay.cloud.model.IndiHomePaymentDirectChargeResult;
import com.zentevia.asiaplay.cloud.model.InitIndiHomeOrderResult;

import unnamed.Post;
import unnamed.ApiCall;
import unnamed.Body;

/**
 * All four calls post the same OrderIdWithOtpParam body. The init and OTP resend calls share one
 * result type.
 */
public interface IndiHomePaymentApiService {
    @Post("/partners/indihome/initOrder")
    ApiCall<ApiResponse<InitIndiHomeOrderResult>> initIndiHomeOrder(@Body OrderIdWithOtpParam param);

    @Post("/partners/indihome/confirmOrder")
    ApiCall<ApiResponse<ConfirmIndiHomeOrderResult>> confirmIndiHomeOrder(@Body OrderIdWithOtpParam params);

    @Post("/partners/indihome/resentOTP")
    ApiCall<ApiResponse<InitIndiHomeOrderResult>> indiHomeResentOTP(@Body OrderIdWithOtpParam params);

    @Post("/partners/indihome/directCharge")
    ApiCall<ApiResponse<IndiHomePaymentDirectChargeResult>> indiHomePaymentDirectCharge(@Body OrderIdWithOtpParam params);
}
