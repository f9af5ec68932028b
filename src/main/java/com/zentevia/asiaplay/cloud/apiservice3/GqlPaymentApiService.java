package com.zentevia.asiaplay.cloud.apiservice3;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlCalculatedPriceOutput;
import com.zentevia.asiaplay.cloud.model3.GqlCreateOrderOutput;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.GqlOrderSummary;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanPackage;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanScenario;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage;
import com.zentevia.asiaplay.cloud.model3.GqlRestorePurchaseOutput;
import com.zentevia.asiaplay.cloud.model3.GqlValidCurrentOrderOutput;
import com.zentevia.asiaplay.cloud.model3.HotPickOutput;
import com.zentevia.asiaplay.cloud.model3.UserRightOutput;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.Call;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.Headers;

public interface GqlPaymentApiService {

    /**
     * All payment calls share this one path. The Headers value and the body select the operation.
     */
    String PAYMENT_URL = "/payment/v3/graphql";

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getCurrentOrders")
    Call<GqlBaseResponse<List<GqlOrder>>> getCurrentOrders(@Body GqlBodyParam body);

    /**
     * The Headers values here differ in wording from the method names, for example
     * getValidCurrentOrders versus getGqlValidCurrentOrder. Trace a call by its Headers value, not by
     * the method name.
     */
    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getValidCurrentOrders")
    Call<GqlBaseResponse<GqlValidCurrentOrderOutput>>
    getGqlValidCurrentOrder(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getOrderSummary")
    Call<GqlBaseResponse<GqlOrderSummary>>
    getGqlOrdersSummary(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getOrder")
    Call<GqlBaseResponse<GqlOrder>> getOrder(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getCurrentUserRight")
    Call<GqlBaseResponse<UserRightOutput>> getCurrentUserRight(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getPricePlan")
    Call<GqlBaseResponse<GqlPricePlan>> getPricePlan(@Body GqlBodyParam body);

    /**
     * Each Single method mirrors a Call method with the same Headers value and response type. Change both
     * together so the two call styles keep asking for and expecting the same thing.
     */
    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getPricePlan")
    Single<GqlBaseResponse<GqlPricePlan>> getPricePlanRx(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getPricePlanPackage")
    Call<GqlBaseResponse<GqlPricePlanPackage>>
    getPricePlanPackage(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getPricePlanPackage")
    Single<GqlBaseResponse<GqlPricePlanPackage>>
    getPricePlanPackageRx(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getPricePlanTubePackage")
    Call<GqlBaseResponse<GqlPricePlanTubePackage>>
    getPricePlanTubePackage(@Body GqlBodyParam body);

    /**
     * Both deprecated list forms expect a List of plans under getPricePlans. Contrast
     * getPricePlan, which maps a single GqlPricePlan; the body must match the shape being read.
     */
    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getPricePlans")
    @Deprecated
    Call<GqlBaseResponse<List<GqlPricePlan>>> getPricePlanList(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getPricePlans")
    @Deprecated
    Single<GqlBaseResponse<List<GqlPricePlan>>>
    getPricePlanListRx(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getPricePlanScenario")
    Call<GqlBaseResponse<GqlPricePlanScenario>>
    getPricePlanScenario(@Body GqlBodyParam body);

    /**
     * createOrder and activateOrder each exist in Single and Call form with identical Headers values. An
     * edit to one form's response type must be repeated in its twin.
     */
    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: createOrder")
    Single<GqlBaseResponse<GqlCreateOrderOutput>>
    createOrderRx(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: createOrder")
    Call<GqlBaseResponse<GqlCreateOrderOutput>>
    createOrder(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: activateOrder")
    Single<GqlBaseResponse<GqlActivateOrderOutput>>
    activateOrderRx(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: activateOrder")
    Call<GqlBaseResponse<GqlActivateOrderOutput>>
    activateOrder(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: getCurrentHotPickTickets")
    Call<GqlBaseResponse<List<HotPickOutput>>>
    getCurrentHotPickTickets(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: calculatePrice")
    Call<GqlBaseResponse<GqlCalculatedPriceOutput>>
    calculatePrice(@Body GqlBodyParam body);

    @POST(PAYMENT_URL)
    @Headers("ASIAPLAY-API-NAME: restorePurchases")
    Call<GqlBaseResponse<List<GqlRestorePurchaseOutput>>>
    restorePurchases(@Body GqlBodyParam body);

}
