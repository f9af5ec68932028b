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

import unnamed.f56;
import unnamed.fe0;
import unnamed.i48;
import unnamed.o50;
import unnamed.os3;

public interface GqlPaymentApiService {

    /**
     * All payment calls share this one path. The os3 value and the body select the operation.
     */
    String PAYMENT_URL = "/payment/v3/graphql";

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getCurrentOrders")
    fe0<GqlBaseResponse<List<GqlOrder>>> getCurrentOrders(@o50 GqlBodyParam body);

    /**
     * The os3 values here differ in wording from the method names, for example
     * getValidCurrentOrders versus getGqlValidCurrentOrder. Trace a call by its os3 value, not by
     * the method name.
     */
    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getValidCurrentOrders")
    fe0<GqlBaseResponse<GqlValidCurrentOrderOutput>>
    getGqlValidCurrentOrder(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getOrderSummary")
    fe0<GqlBaseResponse<GqlOrderSummary>>
    getGqlOrdersSummary(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getOrder")
    fe0<GqlBaseResponse<GqlOrder>> getOrder(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getCurrentUserRight")
    fe0<GqlBaseResponse<UserRightOutput>> getCurrentUserRight(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getPricePlan")
    fe0<GqlBaseResponse<GqlPricePlan>> getPricePlan(@o50 GqlBodyParam body);

    /**
     * Each i48 method mirrors an fe0 method with the same os3 value and response type. Change both
     * together so the two call styles keep asking for and expecting the same thing.
     */
    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getPricePlan")
    i48<GqlBaseResponse<GqlPricePlan>> getPricePlanRx(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getPricePlanPackage")
    fe0<GqlBaseResponse<GqlPricePlanPackage>>
    getPricePlanPackage(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getPricePlanPackage")
    i48<GqlBaseResponse<GqlPricePlanPackage>>
    getPricePlanPackageRx(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getPricePlanTubePackage")
    fe0<GqlBaseResponse<GqlPricePlanTubePackage>>
    getPricePlanTubePackage(@o50 GqlBodyParam body);

    /**
     * Both deprecated list forms expect a List of plans under getPricePlans. Contrast
     * getPricePlan, which maps a single GqlPricePlan; the body must match the shape being read.
     */
    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getPricePlans")
    @Deprecated
    fe0<GqlBaseResponse<List<GqlPricePlan>>> getPricePlanList(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getPricePlans")
    @Deprecated
    i48<GqlBaseResponse<List<GqlPricePlan>>>
    getPricePlanListRx(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getPricePlanScenario")
    fe0<GqlBaseResponse<GqlPricePlanScenario>>
    getPricePlanScenario(@o50 GqlBodyParam body);

    /**
     * createOrder and activateOrder each exist in i48 and fe0 form with identical os3 values. An
     * edit to one form's response type must be repeated in its twin.
     */
    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: createOrder")
    i48<GqlBaseResponse<GqlCreateOrderOutput>>
    createOrderRx(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: createOrder")
    fe0<GqlBaseResponse<GqlCreateOrderOutput>>
    createOrder(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: activateOrder")
    i48<GqlBaseResponse<GqlActivateOrderOutput>>
    activateOrderRx(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: activateOrder")
    fe0<GqlBaseResponse<GqlActivateOrderOutput>>
    activateOrder(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: getCurrentHotPickTickets")
    fe0<GqlBaseResponse<List<HotPickOutput>>>
    getCurrentHotPickTickets(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: calculatePrice")
    fe0<GqlBaseResponse<GqlCalculatedPriceOutput>>
    calculatePrice(@o50 GqlBodyParam body);

    @f56(PAYMENT_URL)
    @os3("ASIAPLAY-API-NAME: restorePurchases")
    fe0<GqlBaseResponse<List<GqlRestorePurchaseOutput>>>
    restorePurchases(@o50 GqlBodyParam body);

}
