package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlInboxApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.gson.JsonObject;

@gr1(c = "com.zentevia.asiaplay.viewmodel.DeviceManagerViewModel$queryDeviceListAsync$1", f = "DeviceManagerViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeviceListCoroutine extends vm8 implements u53 {
    public final Context $context;
    public final DeviceManagerViewModel.SortType $listener;
    public final DeviceManagerViewModel this$0;

    public DeviceListCoroutine(Context context, DeviceManagerViewModel.SortType sortType, DeviceManagerViewModel deviceManagerViewModel, j71<? super DeviceListCoroutine> continuation) {
        super(2, (j71) continuation);
        this.$context = context;
        this.$listener = sortType;
        this.this$0 = deviceManagerViewModel;
    }

    @Override
    public final j71<Unit> create(Object obj, j71<?> continuation) {
        // Each create builds a fresh instance with the same captured values, so every invocation
        // starts from new state.
        return (j71<Unit>) (j71) new DeviceListCoroutine(this.$context, this.$listener, this.this$0, (j71) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeviceListCoroutine) (Object) create((f91) coroutineScope, (j71) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h91 coroutineSingletons = h91.COROUTINE_SUSPENDED;
        mi7.b(obj);
        DeviceListCallbackHolder deviceListCallbackHolder = new DeviceListCallbackHolder(this.$listener, this.this$0);
        // The variables map is empty, so the query receives no variables from here.
        JsonObject jsonObjectMap2 = new JsonObject();
        String query = ConfigManager.getInstance().loadQuery(this.$context, GqlFileType.INBOX_DEVICE, "GetDevices.graphql");
        Intrinsics.checkNotNull(query);
        GqlBodyParam gqlBodyParam = new GqlBodyParam.Builder().setQuery(query).setVariables(jsonObjectMap2).build();
        // The response callback gets the sort type and view model through the holder, along with
        // the query text sent.
        ServiceGenerator.createService(GqlInboxApiService.class).getGqlDevices(gqlBodyParam).enqueue(new DeviceListResponseCallback(deviceListCallbackHolder, gqlBodyParam.query));
        return Unit.INSTANCE;
    }
}
