package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.tool.RecordTool;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutTrackingTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        String mapPaymentProvider = AnalyticsUtils.mapPaymentProvider(RecordTool.getUserAccountType());
        EventBundleBuilder create = new EventBundleBuilder();
        create.bundle.putString(EventParams.KEY_METHOD, mapPaymentProvider);
        Context context = CPApplication.appContext;
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        create.sendEvent(context, "Logout");
    }
}
