package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.ConfirmFirstMediaOrderResult;

import unnamed.Post;
import unnamed.ApiCall;
import unnamed.QueryParameter;

public interface FirstMediaApiService {

    /**
     * Both methods post to the same path. This one discards the body, and the next one parses it
     * as ApiResponse.
     */
    @Post("/payment/firstMedia/paymentConfirm/{orderId}")
    ApiCall<Void> confirmFirstMediaOrder(@QueryParameter("orderId") String orderId);

    @Post("/payment/firstMedia/paymentConfirm/{orderId}")
    ApiCall<ApiResponse<ConfirmFirstMediaOrderResult>> confirmFirstMediaPaymentOrder(@QueryParameter("orderId") String orderId);

}
