/*
 * A coroutine body that requests the device list over GraphQL. It loads the "GetDevices.graphql"
 * query text for the inbox-device file type, wraps it with empty variables in a GqlBodyParam, and
 * enqueues the call on GqlInboxApiService. The response goes to a DeviceListResponseCallback that
 * holds the sort type, the view model and the query text. The body never suspends and returns Unit
 * once the call is queued.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlInboxApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@gr1(c = "com.zentevia.asiaplay.viewmodel.DeviceManagerViewModel$queryDeviceListAsync$1", f = "DeviceManagerViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeviceListCoroutine extends SuspendLambda implements Function2 {
    public final Context $context;
    public final DeviceManagerViewModel.SortType $listener;
    public final DeviceManagerViewModel this$0;

    public DeviceListCoroutine(Context context, DeviceManagerViewModel.SortType sortType, DeviceManagerViewModel deviceManagerViewModel, Continuation<? super DeviceListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = context;
        this.$listener = sortType;
        this.this$0 = deviceManagerViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeviceListCoroutine(this.$context, this.$listener, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke builds a fresh instance through create and runs it at once with Unit as the
        // resume value.
        return ((DeviceListCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h91 coroutineSingletons = h91.COROUTINE_SUSPENDED;
        mi7.b(obj);
        DeviceListCallbackHolder deviceListCallbackHolder = new DeviceListCallbackHolder(this.$listener, this.this$0);
        JsonObject jsonObjectMap2 = new JsonObject();
        String query = ConfigManager.getInstance().loadQuery(this.$context, GqlFileType.INBOX_DEVICE, "GetDevices.graphql");
        // checkNotNull throws when no query text was loaded, so no request goes out without a
        // query.
        Intrinsics.checkNotNull(query);
        GqlBodyParam gqlBodyParam = new GqlBodyParam.Builder().setQuery(query).setVariables(jsonObjectMap2).build();
        ServiceGenerator.createService(GqlInboxApiService.class).getGqlDevices(gqlBodyParam).enqueue(new DeviceListResponseCallback(deviceListCallbackHolder, gqlBodyParam.query));
        return Unit.INSTANCE;
    }
}
