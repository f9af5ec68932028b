/*
 * Declares the payment HTTP endpoints as Retrofit methods: order creation and updates, saved-card
 * charges, invoice carriers, plan lookups and promotion code redemption. Each method returns an
 * unexecuted Call, so nothing is sent until the caller executes or enqueues it. Responses come in
 * three shapes: ApiResponse wrappers parsed into model types, a raw ResponseBody the caller must
 * read and close, and Void where any body is ignored. Four deprecated lookups share
 * /payment/priceplans and differ only in which query keys they send. The interface holds no state,
 * so any order of calls across these endpoints is up to the caller.
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;

/**
 * Has no implementation of its own: Retrofit.create turns it into a proxy that builds each request
 * from the annotations, and because every path starts with a slash it resolves from the base URL's
 * host root.
 */
public interface PaymentApiService {
    /**
     * 新增個人發票撥接載具。
     */
    @POST("/me/payment/invoice")
    Call<ResponseBody> addInvoiceCarrier(@Body UpdateInvoiceParams params);

    /**
     * Save Credit Card - Adyen支付。
     */
    @POST("/payment/adyen/payBySavedCard")
    Call<ResponseBody> adyenPayBySavedCard(@Body PayBySavedCardParam params);

    /**
     * Save Credit Card - AllPay支付。
     */
    @POST("/payment/credit/allpay/payWithBinding")
    Call<ResponseBody> allpayPayWithBinding(@Body PayWithBindingParam params);

    /**
     * Only the order ID is sent, URL-encoded into the path; with Void a success carries nothing to
     * read, so callers judge the outcome by the response status.
     */
    @PUT("/payment/cancelAutoRenewOrder/{orderId}")
    Call<Void> cancelAutoRenewOrder(@Path("orderId") String orderId);

    /**
     * 檢查是否存在使用者用於特定訂閱計畫的訂單歷史。
     */
    @GET("/me/payment/orders/history/{planId}")
    Call<ApiResponse<Boolean>> checkOrderExistInHosory(@Path("planId") String planId);

    /**
     * 取得個人發票撥接載具。
     */
    @GET("/me/payment/invoice/getInvoiceCarrier")
    Call<ApiResponse<InvoiceCarrier>> getInvoiceCarrier();

    /**
     * 取得訂單的資料 - 用於刷新訂單的狀態。
     */
    @GET("/payment/getOrderResult/{orderId}")
    Call<ApiResponse<Order>> getOrderResult(@Path("orderId") String orderId);

    /**
     * Gets user order history
     */
    @GET("/me/payment/orders/history")
    Call<ResponseBody> getOrdersHistory();

    /**
     * Gets the plan's scenario
     */
    @GET("/payment/getPlanScenario")
    Call<ApiResponse<PlanScenario>> getPlanScenario(
            @Query("videoId") String videoId,
            @Query("videotype") String videoType
    );

    /**
     * Gets the whole price plans information.
     *
     * @see #getPricePlans(String, String) getPricePlans(String, String) for detail.
     */
    @Deprecated
    @GET("/payment/priceplans")
    Call<ApiResponse<PricePlansInfo>> getPricePlans();

    /**
     * Gets the price plan depends on the video ID and video type.
     *
     * @param videoId   Optional. The video ID.
     * @param videoType Optional. The video type.
     */
    @Deprecated
    @GET("/payment/priceplans")
    Call<ApiResponse<PricePlansInfo>> getPricePlans(
            @Query("videoId") String videoId,
            @Query("videotype") String videoType
    );

    /**
     * Gets the price plan
     *
     * @see #getPricePlans(String, String) getPricePlans(String, String) for detail.
     */
    @Deprecated
    @GET("/payment/priceplans")
    Call<ApiResponse<PricePlansInfo>> getPricePlansWithPlanType(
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
    @GET("/payment/priceplans")
    Call<ApiResponse<PricePlansInfo>> getPricePlansWithUserId(
            @Query("userId") String userId,
            @Query("videoId") String videoId
    );

    /**
     * The code fills a path segment and is URL-encoded, so characters such as spaces reach the
     * server escaped rather than breaking the route.
     */
    @GET("/promotion/redeemInfo/{promotionCode}")
    Call<ApiResponse<PromotionRedeemInfo>> getPromotionRedeemInfo(@Path("promotionCode") String promotionCode);

    /**
     * Pages through a redeem list: the list ID fills the path while type, offset and limit go in
     * the query; offset and limit are primitives and so are always sent, whereas a null
     * redeemListType is left out of the URL.
     */
    @GET("/promotion/redeemVideosInfo/{redeemListId}")
    Call<ApiResponse<RedeemVideosInfo>> getPromotionRedeemVideoList(
            @Path("redeemListId") String redeemListId,
            @Query("redeemListType") String redeemListType,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Fetches one plan by its ID, with the body parsed into PaymentSvodPlan inside the ApiResponse
     * wrapper.
     */
    @GET("/payment/svodPlan/{planId}")
    Call<ApiResponse<PaymentSvodPlan>> getSvodPlan(@Path("planId") String planId);

    /**
     * Save Credit Card - AllPay getUserBindingList。
     */
    @GET("/payment/credit/allpay/getUserBindingList")
    Call<ApiResponse<List<BindingPaymentMethod>>> getUserBindingList();

    /**
     * Posts the order parameters as the request body, serialized by Retrofit's converter, and
     * parses the reply into PaymentInitializeOrderResult.
     */
    @POST("/payment")
    Call<ApiResponse<PaymentInitializeOrderResult>> initializeOrder(@Body PaymentInitializeOrderParams orderParams);

    /**
     * The video ID in the path is the only input; the request has no body parameter of its own.
     */
    @POST("/payment/redeem/{videoId}")
    Call<ApiResponse<RedeemVideoResult>> redeemByVideoId(@Path("videoId") String videoId);

    /**
     * 兑换推广码。
     */
    @POST("/promotion/redeemPromoCode/{promotionCode}")
    Call<ApiResponse<PromoCodeRedeemResponse>> redeemPromoCode(@Path("promotionCode") String promotionCode,
                                                                  @Body RedeemPromoCodeParam redeemPromoCodeParam);

    /**
     * 更新個人發票撥接載具。
     */
    @PUT("/me/payment/invoice/updateInvoiceCarrier")
    Call<Void> updateInvoiceCarrier(@Body UpdateInvoiceParams params);

    /**
     * Applies a promotion code to an existing order with PUT on /payment/{orderId}; the reply is a
     * raw ResponseBody that the caller must read and close.
     */
    @PUT("/payment/{orderId}")
    Call<ResponseBody> updateOrderByPromotionCode(@Path("orderId") String orderId, @Body PromotionCodeParam params);

    /**
     * Posts ZeroOderParam for the given order; as with the other ResponseBody calls, parsing and
     * closing the body is left to the caller.
     */
    @POST("/payment/zeroOrder/{orderId}")
    Call<ResponseBody> zeroOrder(@Path("orderId") String orderId, @Body ZeroOderParam params);
}
