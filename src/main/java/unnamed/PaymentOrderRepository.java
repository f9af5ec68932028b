/*
 * A single shared instance serves the payment GraphQL API in two styles. The suspend-style methods
 * switch to the IO dispatcher and run a coroutine body with the context and input, returning the
 * result through the continuation. The static methods build a request body from a named .graphql
 * query file plus a variables object and create the payment service. They then enqueue the call
 * with a callback, turn it into a flow keyed by the request key, or build a scheduled reactive
 * chain for price plans.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.ActivateOrderInput;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService;
import com.zentevia.asiaplay.cloud.model3.CreateOrderInput;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanType;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import retrofit2.Call;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Singleton with coroutine-based and callback-based calls to the payment GraphQL API.
 */
public final class PaymentOrderRepository implements OrderRepository {

    public static final PaymentOrderRepository INSTANCE = new PaymentOrderRepository();

    /**
     * The four subscription price-plan types.
     */
    public static final List<GqlPricePlanType> subscriptionPlanTypes =
            gx0.n(new GqlPricePlanType[]{
                    GqlPricePlanType.RENEWABLE_SUBSCRIPTION,
                    GqlPricePlanType.NON_RENEWABLE_SUBSCRIPTION,
                    GqlPricePlanType.SVOD_LITE_RENEWABLE_SUBSCRIPTION,
                    GqlPricePlanType.SVOD_LITE_NON_RENEWABLE_SUBSCRIPTION
            });

    /**
     * The same four types plus TICKET_PACK_AUTO_RENEWED, five in all.
     */
    public static final List<GqlPricePlanType> subscriptionAndTicketPlanTypes =
            gx0.n(new GqlPricePlanType[]{
                    GqlPricePlanType.RENEWABLE_SUBSCRIPTION,
                    GqlPricePlanType.NON_RENEWABLE_SUBSCRIPTION,
                    GqlPricePlanType.TICKET_PACK_AUTO_RENEWED,
                    GqlPricePlanType.SVOD_LITE_RENEWABLE_SUBSCRIPTION,
                    GqlPricePlanType.SVOD_LITE_NON_RENEWABLE_SUBSCRIPTION
            });

    @Override
    public final Object fetchOrdersByPlanTypes(Context context, ArrayList arrayList, FetchOrdersContinuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new RestorePurchasesWorker(context, arrayList, null), continuation);
    }

    /**
     * Returns without calling back when context is null or the service gives no call; otherwise
     * the callback also receives the query text of the request.
     */
    public static void createOrder2(Context context, CreateOrderInput input, CreateOrderCallback resultCallback) {
        if (context == null) {
            return;
        }

        gf4 variables = new gf4();
        // Gson turns the input object into a JSON tree sent as the input variable.
        variables.o("input", new Gson().toJsonTree(input));

        GqlBodyParam param = HotPickUtilsKt.buildQueryParam(context, GqlFileType.PAYMENT, "CreateOrder.graphql", variables);

        Call apiCall = ServiceGenerator.createService(GqlPaymentApiService.class).createOrder(param);

        if (apiCall != null) {
            String query = param.query;
            apiCall.B(new PurchaseOrderCallback2(resultCallback, query));
        }
    }

    @Override
    public final Object getOrderAsync(Context context, String str, GetOrderContinuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetOrderCoroutine(context, str, null), continuation);
    }

    public static Object runPaymentCall(Context context, PaymentCallContinuation continuation) {
        return ApiResult.DEFAULT.withDispatcher(Dispatchers.getIO(), new PaymentCallCoroutine(context, null), continuation);
    }

    @Override
    public final Object activateOrder(Context context, ActivateOrderInput activateOrderInput, ProcessAcknowledgedPurchaseOrderContinuation processAcknowledgedPurchaseOrderContinuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ActivateOrderCoroutine(context, activateOrderInput, null), processAcknowledgedPurchaseOrderContinuation);
    }

    /**
     * Plan types are sent as their enum names, e.g. RENEWABLE_SUBSCRIPTION, and a null list leaves
     * out the input variable; the request key derived from the body goes with the three callbacks
     * to createHotPickFlow.
     */
    public static void getCurrentOrders2(Context context, List planTypes, Function1 onSuccess, Function1 onError, Function0 onComplete) {
        gf4 variables = new gf4();
        if (planTypes != null) {
            Gson gson = new Gson();
            ArrayList array = new ArrayList(hx0.r(planTypes, 10));
            for (Object obj : planTypes) {
                GqlPricePlanType planType = (GqlPricePlanType) obj;
                array.add(planType.name());
            }
            variables.o("input", gson.toJsonTree(array).getAsJsonArray());
        }

        GqlBodyParam param = HotPickUtilsKt.buildQueryParam(context, GqlFileType.PAYMENT, "GetCurrentOrders.graphql", variables);

        Call<GqlBaseResponse<List<GqlOrder>>> apiCall = ServiceGenerator.createService(GqlPaymentApiService.class).getCurrentOrders(param);

        String key = GqlRequestKeys.keyOf(param);
        HotPickUtilsKt.createHotPickFlow(apiCall, key, onSuccess, onError, onComplete);
    }

    /**
     * Same keyed-flow pattern as getCurrentOrders2 for a single order, returning what
     * createHotPickFlow gives back.
     */
    public static h62 getOrder2(Context context, String orderId, Function1 onSuccess, ThrowableIgnoringFunction onError, UnitSupplier onComplete) {
        GqlBodyParam param = buildOrderParam(context, orderId);
        Call<GqlBaseResponse<GqlOrder>> apiCall = ServiceGenerator.createService(GqlPaymentApiService.class).getOrder(param);

        String key = GqlRequestKeys.keyOf(param);
        return HotPickUtilsKt.createHotPickFlow(apiCall, key, onSuccess, onError, onComplete);
    }

    /**
     * Shared body builder for the single-order query; the order id goes in as the id variable.
     */
    public static GqlBodyParam buildOrderParam(Context context, String orderId) {
        gf4 variables = new gf4();
        variables.q("id", orderId);

        return HotPickUtilsKt.buildQueryParam(context, GqlFileType.PAYMENT, "GetOrder.graphql", variables);
    }

    /**
     * Builds the price-plan chain: wraps the service observable with a scheduler, fails fast with
     * NullPointerException if that scheduler is missing, attaches an action built from the request
     * key, then hands the wrapped success, error and completion callbacks to the keyed source.
     */
    public static void getPricePlan(GqlBodyParam param, Function1 onSuccess, Function1 onError, Function0 onComplete) {
        i48<GqlBaseResponse<GqlPricePlan>> observable = ServiceGenerator.createService(GqlPaymentApiService.class).getPricePlanRx(param);

        n58 subscriptionScheduler = observable.e(un7.c_3);

        in7 scheduler = gd.a_4;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        v48 source = new v48<>(subscriptionScheduler, scheduler);

        String key = GqlRequestKeys.keyOf(param);
        RequestKeyAction hashKey = new RequestKeyAction(key);

        v65 keyedSource = new q48<>(source, hashKey);
        SuccessConsumer onNext = new SuccessConsumer(onSuccess);
        PlaybackCallback onErrorConsumer = new PlaybackCallback(onError);
        ResultCallbackTarget onCompleteAction = new ResultCallbackTarget(onComplete);

        keyedSource.a(new x65<>(onNext, onErrorConsumer, onCompleteAction));
    }
}
