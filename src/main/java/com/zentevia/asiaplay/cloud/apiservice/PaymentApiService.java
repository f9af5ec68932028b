package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.PayBySavedCardParam;
import com.zentevia.asiaplay.cloud.apiparam.PayWithBindingParam;
import com.zentevia.asiaplay.cloud.apiparam.PaymentInitializeOrderParams;
import com.zentevia.asiaplay.cloud.apiparam.PromotionCodeParam;
import com.zentevia.asiaplay.cloud.apiparam.UpdateInvoiceParams;
import com.zentevia.asiaplay.cloud.apiparam.ZeroOderParam;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.BindingPaymentMethod;
import com.zentevia.asiaplay.cloud.model.InvoiceCarrier;
import com.zentevia.asiaplay.cloud.model.Order;
import com.zentevia.asiaplay.cloud.model.PaymentInitializeOrderResult;
import com.zentevia.asiaplay.cloud.model.PaymentSvodPlan;
import com.zentevia.asiaplay.cloud.model.PlanScenario;
import com.zentevia.asiaplay.cloud.model.PricePlansInfo;
import com.zentevia.asiaplay.cloud.model.PromoCodeRedeemResponse;
import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo;
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam;
import com.zentevia.asiaplay.cloud.model.RedeemVideoResult;
import com.zentevia.asiaplay.cloud.model.RedeemVideosInfo;

import java.util.List;

import unnamed.ApiCall;
import unnamed.Body;
import unnamed.Get;
import unnamed.Post;
import unnamed.Put;
import unnamed.Query;
import unnamed.QueryParameter;
import unnamed.ResponseBody;

/**
 * Payment, order, invoice and promotion endpoints. The four deprecated getPricePlans variants all
 * use /payment/priceplans and differ only in which query parameters they send.
 */
public interface PaymentApiService {
    /**
     * 新增個人發票撥接載具。
     */
    @Post("/me/payment/invoice")
    ApiCall<ResponseBody> addInvoiceCarrier(@Body UpdateInvoiceParams params);

    /**
     * Save Credit Card - Adyen支付。
     */
    @Post("/payment/adyen/payBySavedCard")
    ApiCall<ResponseBody> adyenPayBySavedCard(@Body PayBySavedCardParam params);

    /**
     * Save Credit Card - AllPay支付。
     */
    @Post("/payment/credit/allpay/payWithBinding")
    ApiCall<ResponseBody> allpayPayWithBinding(@Body PayWithBindingParam params);

    /**
     * The orderId argument fills the {orderId} path segment, so the annotation value must match
     * the placeholder name exactly. The Void result type means callers get no payload back.
     */
    @Put("/payment/cancelAutoRenewOrder/{orderId}")
    ApiCall<Void> cancelAutoRenewOrder(@QueryParameter("orderId") String orderId);

    /**
     * 檢查是否存在使用者用於特定訂閱計畫的訂單歷史。
     */
    @Get("/me/payment/orders/history/{planId}")
    ApiCall<ApiResponse<Boolean>> checkOrderExistInHosory(@QueryParameter("planId") String planId);

    /**
     * 取得個人發票撥接載具。
     */
    @Get("/me/payment/invoice/getInvoiceCarrier")
    ApiCall<ApiResponse<InvoiceCarrier>> getInvoiceCarrier();

    /**
     * 取得訂單的資料 - 用於刷新訂單的狀態。
     */
    @Get("/payment/getOrderResult/{orderId}")
    ApiCall<ApiResponse<Order>> getOrderResult(@QueryParameter("orderId") String orderId);

    /**
     * Gets user order history
     */
    @Get("/me/payment/orders/history")
    ApiCall<ResponseBody> getOrdersHistory();

    /**
     * Gets the plan's scenario
     */
    @Get("/payment/getPlanScenario")
    ApiCall<ApiResponse<PlanScenario>> getPlanScenario(
            @Query("videoId") String videoId,
            @Query("videotype") String videoType
    );

    /**
     * Gets the whole price plans information.
     *
     * @see #getPricePlans(String, String) getPricePlans(String, String) for detail.
     */
    @Deprecated
    @Get("/payment/priceplans")
    ApiCall<ApiResponse<PricePlansInfo>> getPricePlans();

    /**
     * Gets the price plan depends on the video ID and video type.
     *
     * @param videoId   Optional. The video ID.
     * @param videoType Optional. The video type.
     */
    @Deprecated
    @Get("/payment/priceplans")
    ApiCall<ApiResponse<PricePlansInfo>> getPricePlans(
            @Query("videoId") String videoId,
            @Query("videotype") String videoType
    );

    /**
     * Gets the price plan
     *
     * @see #getPricePlans(String, String) getPricePlans(String, String) for detail.
     */
    @Deprecated
    @Get("/payment/priceplans")
    ApiCall<ApiResponse<PricePlansInfo>> getPricePlansWithPlanType(
            @Query("videoId") String videoId,
            @Query("planType") String planType
    );

    /**
     * Gets the price plan depends on the user ID and video ID.
     *
     * @param userId  Optional. The user ID.
     * @param videoId Optional. The video ID.
     */
    @Deprecated
    @Get("/payment/priceplans")
    ApiCall<ApiResponse<PricePlansInfo>> getPricePlansWithUserId(
            @Query("userId") String userId,
            @Query("videoId") String videoId
    );

    /**
     * Reads the redeem information for a promotion code placed in the path. redeemPromoCode sends
     * the same code to a different path to perform the redemption.
     */
    @Get("/promotion/redeemInfo/{promotionCode}")
    ApiCall<ApiResponse<PromotionRedeemInfo>> getPromotionRedeemInfo(@QueryParameter("promotionCode") String promotionCode);

    /**
     * redeemListId goes in the path and redeemListType in the query. offset and limit are
     * primitive ints, so both are always sent and there is no way to leave them to server
     * defaults.
     */
    @Get("/promotion/redeemVideosInfo/{redeemListId}")
    ApiCall<ApiResponse<RedeemVideosInfo>> getPromotionRedeemVideoList(
            @QueryParameter("redeemListId") String redeemListId,
            @Query("redeemListType") String redeemListType,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Reads one SVOD plan by the plan ID in the path.
     */
    @Get("/payment/svodPlan/{planId}")
    ApiCall<ApiResponse<PaymentSvodPlan>> getSvodPlan(@QueryParameter("planId") String planId);

    /**
     * Save Credit Card - AllPay getUserBindingList。
     */
    @Get("/payment/credit/allpay/getUserBindingList")
    ApiCall<ApiResponse<List<BindingPaymentMethod>>> getUserBindingList();

    /**
     * Creates an order by POSTing to /payment. The order-specific calls below address an order by
     * orderId under the same base path.
     */
    @Post("/payment")
    ApiCall<ApiResponse<PaymentInitializeOrderResult>> initializeOrder(@Body PaymentInitializeOrderParams orderParams);

    /**
     * This POST has no body, so the video ID in the path is the only input.
     */
    @Post("/payment/redeem/{videoId}")
    ApiCall<ApiResponse<RedeemVideoResult>> redeemByVideoId(@QueryParameter("videoId") String videoId);

    /**
     * 兑换推广码。
     */
    @Post("/promotion/redeemPromoCode/{promotionCode}")
    ApiCall<ApiResponse<PromoCodeRedeemResponse>> redeemPromoCode(@QueryParameter("promotionCode") String promotionCode,
                                                                  @Body RedeemPromoCodeParam redeemPromoCodeParam);

    /**
     * 更新個人發票撥接載具。
     */
    @Put("/me/payment/invoice/updateInvoiceCarrier")
    ApiCall<Void> updateInvoiceCarrier(@Body UpdateInvoiceParams params);

    /**
     * Uses the same /payment base that initializeOrder POSTs to. The PUT method and the orderId
     * segment are what separate the two requests.
     */
    @Put("/payment/{orderId}")
    ApiCall<ResponseBody> updateOrderByPromotionCode(@QueryParameter("orderId") String orderId, @Body PromotionCodeParam params);

    /**
     * Sends the order ID in the path and ZeroOderParam as the body. The reply is returned as a raw
     * ResponseBody, not parsed into ApiResponse.
     */
    @Post("/payment/zeroOrder/{orderId}")
    ApiCall<ResponseBody> zeroOrder(@QueryParameter("orderId") String orderId, @Body ZeroOderParam params);
}
