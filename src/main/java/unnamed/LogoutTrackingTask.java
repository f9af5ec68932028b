/*
 * Sends a "Logout" analytics event, using the application context; its method parameter is the
 * stored account type mapped through mapPaymentProvider.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.tool.RecordTool;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutTrackingTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        String paymentProvider = AnalyticsUtils.mapPaymentProvider(RecordTool.getUserAccountType());
        EventBundleBuilder event = new EventBundleBuilder();
        event.bundle.putString(EventParams.KEY_METHOD, paymentProvider);
        Context context = CPApplication.appContext;
        // Fails fast with a null check if the application context has not been set.
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        event.sendEvent(context, "Logout");
    }
}
