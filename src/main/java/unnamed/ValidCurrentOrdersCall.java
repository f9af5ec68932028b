/*
 * Fetches the currently valid orders in one GraphQL request and wraps the outcome in an optional.
 * call turns the subscription plan types into names and sends them as the query input. It returns
 * Present with the output, or Absent when the response carries none.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlValidCurrentOrderOutput;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class ValidCurrentOrdersCall implements Callable {
    public final AccountRepository source;

    public ValidCurrentOrdersCall(AccountRepository accountRepository) {
        this.source = accountRepository;
    }

    @Override
    public final Object call() throws IOException {
        PaymentOrderRepository repository = PaymentOrderRepository.INSTANCE;
        Context context = this.source.appContext;
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        Iterable planTypes = PaymentOrderRepository.subscriptionPlanTypes;
        String[] planNames;
        // A null set of plan types yields an empty name array, so the request is still sent, with
        // an empty input.
        if (planTypes != null) {
            // The list is presized to the collection's size, or to 10 when the iterable is not a
            // collection. With two plan types, the array holds their two names in iteration order.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(planTypes, 10));
            for (GqlPricePlanType type : (Iterable<GqlPricePlanType>) planTypes) {
                list.add(type.name());
            }
            planNames = (String[]) list.toArray(new String[0]);
            if (planNames == null) {
                planNames = new String[0];
            }
        } else {
            planNames = new String[0];
        }
        String[] input = Arrays.copyOf(planNames, planNames.length);
        JsonBody body = new JsonBody();
        body.put("input", new JsonMapper().toJson(input));
        // The query text is loaded by file name from the PAYMENT group, and createBodyParams
        // combines it with the input body.
        GqlBodyParam param = GqlBodyParams.createBodyParams(body, GqlQueryLoader.getInstance().loadQuery(context, GqlFileType.PAYMENT, "GetValidCurrentOrders.graphql"));
        Intrinsics.checkNotNullExpressionValue(param, "createBodyParams(...)");
        // execute runs the request on the calling thread.
        ApiResponse response = ServiceGenerator.createService(GqlPaymentApiService.class).getGqlValidCurrentOrder(param).execute();
        boolean successful = response.rawResponse.isSuccessful();
        GqlValidCurrentOrderOutput output = null;
        // An unsuccessful response, a missing body or missing data all give Absent rather than an
        // error.
        if (successful) {
            GqlBaseResponse baseResponse = (GqlBaseResponse) response.body;
            if (baseResponse != null) {
                Map data = baseResponse.data;
                if (data != null) {
                    // The output is read from the entry keyed by a value derived from the params,
                    // so a missing entry also ends in Absent.
                    output = (GqlValidCurrentOrderOutput) data.get(GqlOperations.resultKey(param));
                }
            }
        }
        if (output == null) {
            return Absent.INSTANCE;
        }
        return new Present<>(output);
    }
}
