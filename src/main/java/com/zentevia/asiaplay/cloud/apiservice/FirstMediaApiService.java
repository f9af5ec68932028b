/*
 * Both methods POST to the same confirm path with the order id as a segment; they differ only in
 * how the reply is read.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.ConfirmFirstMediaOrderResult;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FirstMediaApiService {

    /**
     * Void discards the body and leaves only the HTTP status.
     */
    @POST("/payment/firstMedia/paymentConfirm/{orderId}")
    Call<Void> confirmFirstMediaOrder(@Path("orderId") String orderId);

    @POST("/payment/firstMedia/paymentConfirm/{orderId}")
    Call<ApiResponse<ConfirmFirstMediaOrderResult>> confirmFirstMediaPaymentOrder(@Path("orderId") String orderId);

}
