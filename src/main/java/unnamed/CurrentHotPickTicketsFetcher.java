/*
 * Coroutine body that asks the payment GraphQL service for the current hot pick tickets and
 * returns them as a list, falling back to EmptyList.v. The request body combines an empty
 * JsonObject with the query text read from GetCurrentHotPickTickets.graphql. The result of
 * execute() is used directly inside invokeSuspend. The list is looked up in the response's data
 * map under a key taken from that same query text.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import com.google.gson.JsonObject;

@DebugMetadata(c = "com.zentevia.asiaplay.payment.PaymentApiHelper$getCurrentHotPickTickets$2", f = "PaymentApiHelper.kt", l = {}, m = "invokeSuspend")
public final class CurrentHotPickTicketsFetcher extends SuspendLambda implements TwoArgFunction {
    public final Context context;

    public CurrentHotPickTicketsFetcher(Context context, Continuation<? super CurrentHotPickTicketsFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CurrentHotPickTicketsFetcher(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CurrentHotPickTicketsFetcher) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        PaymentOrderRepository paymentOrderRepository = PaymentOrderRepository.INSTANCE;
        Context context = this.context;
        // Throws before any request is made if the context is null.
        Intrinsics.checkNotNullParameter(context, "context");
        GqlBodyParam gqlBodyParam = GqlBodyParams.create(new JsonObject(), ConfigManager.getInstance().readQuery(context, GqlFileType.PAYMENT, "GetCurrentHotPickTickets.graphql"));
        Intrinsics.checkNotNullExpressionValue(gqlBodyParam, "createBodyParams(...)");
        TypedValueHolder successfulHolder = null;
        TypedValueHolder typedValueHolder = null;
        try {
            // Any exception from creating the service or executing the call is swallowed, which
            // leaves the holder null and makes the result empty.
            typedValueHolder = ServiceGenerator.createService(GqlPaymentApiService.class).getCurrentHotPickTickets(gqlBodyParam).execute();
        } catch (Exception unused) {
        }
        if (typedValueHolder != null) {
            // An unsuccessful response is handled the same way as no response at all.
            if (typedValueHolder.type.isSuccessful()) {
                successfulHolder = typedValueHolder;
            }
            if (successfulHolder != null) {
                GqlBaseResponse gqlBaseResponse = (GqlBaseResponse) successfulHolder.value;
                if (gqlBaseResponse != null) {
                    Map map = gqlBaseResponse.data;
                    if (map != null) {
                        // The key is what StringUtils3.extractRootField returns for the query and
                        // a pattern matching an opening brace, a word, then a colon, brace or
                        // parenthesis; in "{ tickets { id } }" that word is tickets.
                        list = (List) map.get(StringUtils3.extractRootField(gqlBodyParam.query, "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()"));
                        if (list != null) {
                            return list;
                        }
                    }
                }
            }
        }
        // Reached for a null holder, an unsuccessful response, a null body, null data, or no list
        // under the key.
        list = EmptyList.v;
        return list;
    }
}
