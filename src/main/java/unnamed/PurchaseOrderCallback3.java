/*
 * Handles the server's reply to a purchase-order request and moves the payment flow on to
 * BaseState. On success it packs the order and the presenter's payment details into one Bundle. It
 * reports a Play Billing purchase whose order did not come back ACTIVE. It then either navigates
 * at once or first fetches the program with a GraphQL query, handing the same Bundle to
 * ProgramFetchCallback2. On failure it navigates with an empty Bundle. All payment state is read
 * from the presenter reached through handler.
 */
package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlEndPointError;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.ArrayList;
import retrofit2.Call;
import com.google.gson.JsonObject;

public final class PurchaseOrderCallback3 extends BaseCallback<GqlOrder> {
    /**
     * Gives access to the presenter, which holds the purchase, ids, payment details, cached
     * program and the navigator.
     */
    public final PaymentOrderState handler;
    /**
     * Passed to the billing logger so a reported mismatch can be matched to its purchase; separate
     * from the tag given to BaseCallback.
     */
    public final String purchaseTag;

    public PurchaseOrderCallback3(String purchaseTag, PaymentOrderState handler, String tag) {
        super(tag);
        this.purchaseTag = purchaseTag;
        this.handler = handler;
    }


    @Override
    public final void onFailure(Throwable t, GqlBaseErrors errors) {
        if(t!=null){
            t.getMessage();
        }
        if(errors!=null && errors.errors!=null){
            GqlEndPointError errValue = errors.errors.get(0);
        }
        if(errors!=null && errors.errors!=null){
            GqlEndPointError errValue = errors.errors.get(0);
        }
        int logEnabled = CPLog.LOG_ENABLED;
        Bundle data = new Bundle();
        // The Bundle carries no order here, so the next state receives no order details after a
        // failed request.
        handler.presenter.navigator.navigate(ClassReflection.get(BaseState.class), data);
    }

    @Override
    public final void onSuccess(GqlOrder order) {
        int logEnabled = CPLog.LOG_ENABLED;

        Bundle data = new Bundle();
        // The next state reads these keys; presenter fields that are null are stored as null.
        data.putParcelable("order", order);
        data.putParcelable("paymentMethod", handler.presenter.paymentMethod);
        data.putString("payResultLink", handler.presenter.payResultLink);
        data.putParcelable("extra_pending_intent", handler.presenter.pendingIntent);
        // Any exception from logging is swallowed, so reporting can never stop the navigation
        // below.
        try {
            // Report a purchase whose order did not end up active
            if(handler.presenter.purchase != null && (order == null || order.status != GqlOrderStatus.ACTIVE)) {
                    JsonObject extraData = new JsonObject();
                    extraData.addProperty("orderId", handler.presenter.orderId);
                    extraData.addProperty("pricePlanId", handler.presenter.pricePlanId);
                    extraData.addProperty("programId", handler.presenter.programId);
                    extraData.addProperty("orderStatus", order != null && order.status != null ? order.status.toString() : null);
                    ArrayList<Purchase> purchases = CollectionUtils.listOf(new Purchase[]{handler.presenter.purchase});

                    BillingNonFatalLogger.logActionMessage(BillingFlowEvent.CONFIRM_STATE_NOT_EXPECTED_PURCHASED_ORDER_STATUS, RecordTool.getUserAccountId(), purchaseTag, extraData.toString(), purchases);
                }
            // For example, an ACTIVE order logs "u91 TRANSACTION SUCCESSFUL", while a null order
            // or any other status logs "u91 TRANSACTION FAILED".
            BillingNonFatalLogger.logNonFatal("u91 " + (order != null && order.status == GqlOrderStatus.ACTIVE ? "TRANSACTION SUCCESSFUL" : "TRANSACTION FAILED"));
        } catch (Exception ignore) {}

        String progId = order != null ? order.programId : null;
        // With no program id there is nothing to fetch, so the flow continues without a
        // programModel entry.
        if (progId == null || progId.length() == 0) {
            handler.presenter.navigator.navigate(ClassReflection.get(BaseState.class), data);
            return;
        }

        // A program already cached on the presenter skips the network round trip.
        if (handler.presenter.programModel == null) {
            String programId = order != null ? order.programId : null;

            JsonObject params = new JsonObject();
            params.addProperty("id", programId);

            // The query text comes from the bundled GetProgram.graphql file, with variables {"id":
            // programId}.
            String gql = ConfigManager.getInstance().loadGraphql(CPApplication.appContext, GqlFileType.PROGRAM, "GetProgram.graphql");
            GqlBodyParam body = new GqlBodyParam.Builder()
                    .setQuery(gql)
                    .setVariables(params)
                    .build();

            GqlProgramApiService service = ServiceGenerator.createService(GqlProgramApiService.class);
            Call<GenericProgramModel> call = service.getGqlProgram(body);
            // The call runs asynchronously, and this method starts no navigation on this path;
            // continuing the flow is left to ProgramFetchCallback2, which gets the same Bundle,
            // program id and query.
            call.enqueue(new ProgramFetchCallback2(handler, data, programId, body.query));
        } else {
            data.putParcelable("programModel", handler.presenter.programModel);
            handler.presenter.navigator.navigate(ClassReflection.get(BaseState.class), data);
        }
    }
}
