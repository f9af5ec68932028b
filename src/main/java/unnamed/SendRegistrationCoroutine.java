/*
 * Body of a suspend block that handles a new push token. It stores the token locally and hands it
 * to every registered CleverTapAPI instance while holding the helper's lock. When the user is
 * logged in and shouldSend is true, it also sends a CreateDevice GraphQL request built from the
 * device input. create makes a fresh instance with the same captured values for each run, and
 * invoke creates one and runs invokeSuspend on it straight away. The body has no suspension point
 * and always returns Unit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlInboxApiService;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.clevertap.android.sdk.CleverTapAPI;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.gson.JsonObject;

/**
 * FCMRegistrationCoroutineWorker :: sendRegistrationToServer
 */
@CoroutineDebugInfo(c = "com.zentevia.asiaplay.services.FCMRegistrationCoroutineWorker$sendRegistrationToServer$2", f = "FCMRegistrationCoroutineWorker.kt", l = {}, m = "invokeSuspend")
public final class SendRegistrationCoroutine extends SuspendBlock implements TwoArgFunction {
    // These captured values are copied unchanged into each instance that create makes.
    public final Context $context;
    public final boolean $shouldSend;
    public final String $token;

    public SendRegistrationCoroutine(String token, boolean shouldSend, Context context, SuspendContinuation<? super SendRegistrationCoroutine> continuation) {
        super(2, (SuspendContinuation) continuation);
        this.$token = token;
        this.$shouldSend = shouldSend;
        this.$context = context;
    }

    @Override
	public final SuspendContinuation<UnitValue> create(Object value, SuspendContinuation<?> completion) {
        // The value argument is ignored; only the captured token, flag and context are passed on.
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new SendRegistrationCoroutine(this.$token, this.$shouldSend, this.$context, (SuspendContinuation) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SendRegistrationCoroutine) (Object) create((CoroutineScopeHandle) coroutineScope, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
	public final Object invokeSuspend(Object result) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // If the result it is resumed with carries a failure, that failure is rethrown here before
        // any work is done.
        ResultChecks.throwOnFailure(result);
        RecordTool.setGCMRegisterId(this.$token);
        CleverTapNotificationManager.Helper helper = CleverTapNotificationManager.helper;
        String token = this.$token;
        // The token is written and sent to every instance as one step, with respect to any other
        // code synchronized on the helper.
        synchronized (helper) {
            CleverTapNotificationManager.token = token;
            for (Object value : CleverTapNotificationManager.instances.values()) {
                Intrinsics.checkNotNullExpressionValue(value, "next(...)");
                CleverTapAPI cleverTapAPI2 = (CleverTapAPI) value;
                // This reads the shared static token, which matches $token because it is read
                // inside the same lock.
                String str3 = CleverTapNotificationManager.token;
                cleverTapAPI2.b_3.p.f(str3);
                int log = CPLog.LOG_LEVEL;
            }
        }
        // Server registration is skipped when the user is logged out or shouldSend is false.
        if (LoginTool.isLogin() && this.$shouldSend) {
            int log2 = CPLog.LOG_LEVEL;
            Context context = this.$context;
            String token2 = this.$token;
            String userDeviceId = RecordTool.getUserDeviceId();
            // Without a device id no request is built.
            if (TextUtils.isEmpty(userDeviceId)) {
                return UnitValue.INSTANCE;
            }
            DeviceInput deviceInputBuild = DeviceRegistrationUtils.buildDeviceInput(context, userDeviceId, token2).build();
            if (deviceInputBuild == null) {
                return UnitValue.INSTANCE;
            }
            JsonObject jsonMemberObject4 = new JsonConverter().toJsonTree(deviceInputBuild).getAsObject();
            JsonObject jsonMemberObject2 = new JsonObject();
            // The GraphQL variables take the form {"input": deviceInput}.
            jsonMemberObject2.add("input", jsonMemberObject4);
            String gqlPathByFileName = ConfigManager.getInstance().getGqlQuery(context, GqlFileType.INBOX_DEVICE, "CreateDevice.graphql");
            // Throws NullPointerException if no query text is found for CreateDevice.graphql.
            Intrinsics.checkNotNull(gqlPathByFileName);
            GqlBodyParam.Builder builderVariables = new GqlBodyParam.Builder().setQuery(gqlPathByFileName).setVariables(jsonMemberObject2);
            GqlBodyParam gqlBodyParamBuild = builderVariables.build();
            Intrinsics.checkNotNullExpressionValue(gqlBodyParamBuild, "build(...)");
            GqlInboxApiService gqlInboxApiService = ServiceGenerator.createService(GqlInboxApiService.class);
            try {
                // Any exception from the request is swallowed and the response isn't checked, so
                // the block still returns Unit.
                gqlInboxApiService.createGqlDevices(gqlBodyParamBuild).execute();
            } catch (Exception unused) {
            }
        }
        return UnitValue.INSTANCE;
    }
}
