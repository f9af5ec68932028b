/*
 * Runnable that records user-level analytics properties for the account held in user. When that
 * user has a non-empty account id, run labels the account type, joins the rights list and hands
 * each value to the Firebase Analytics instance under a fixed key. It adds a territory-based id
 * only when a territory code is recorded. Otherwise it passes the owner's tracking id to
 * AnalyticsTracker3.setUserProperties. All four fields are set once in the constructor and only
 * read by run.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zentevia.asiaplay.BackEndEvn;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.tool.RecordTool;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AccountAnalyticsUpdater implements Runnable {
    public final Context context;
    public final AnalyticsTracker3 owner;
    /**
     * Rights list; null is allowed and is passed on as a null UserRight value.
     */
    public final List<String> userRights;
    public final Me user;

    public AccountAnalyticsUpdater(AnalyticsTracker3 analyticsTracker3, Me me, Context context, List<String> list) {
        this.owner = analyticsTracker3;
        this.user = me;
        this.context = context;
        this.userRights = list;
    }

    @Override
    public final void run() {
        Me me = this.user;
        Context context = this.context;
        // Both a null user and an empty account id take the else branch.
        if (me != null && !me.accountId.isEmpty()) {
            try {
                Context applicationContext = context.getApplicationContext();
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(applicationContext);
                String accountTypeLabel = null;
                String accountType = me.accountType;
                // Known lowercase values map to capitalised labels and any other non-null value
                // becomes Mobile, so only a null accountType reaches Guest; for example "apple"
                // gives Apple.
                if (accountType != null) {
                    if (TextUtils.equals(accountType, "facebook")) {
                        accountTypeLabel = "Facebook";
                    } else if (TextUtils.equals(accountType, "apple")) {
                        accountTypeLabel = "Apple";
                    } else {
                        accountTypeLabel = TextUtils.equals(accountType, "google") ? "Google" : "Mobile";
                    }
                }
                if (accountTypeLabel == null) {
                    accountTypeLabel = "Guest";
                }
                instance.a("AccountType", accountTypeLabel);
                List<String> list = this.userRights;
                if (list != null) {
                    instance.a("UserRight", AppLifecycleDispatcher.joinWithComma(list));
                } else {
                    instance.a("UserRight", null);
                }
                instance.a("UID", me.accountId);
                instance.a.c(new AnalyticsTask(instance.a, me.accountId));
                String clientId = TypefaceAndScreenCache.getInstance().label;
                int level = CPLog.LOG_LEVEL;
                // A null label is treated as empty, and an empty label means ClientId is not set
                // at all.
                if (clientId == null) {
                    clientId = "";
                }
                if (!TextUtils.isEmpty(clientId)) {
                    instance.a("ClientId", clientId);
                }
                instance.a("ModelName", Build.MODEL);
                instance.a("DeviceGroup", "Android Mobile");
                AnalyticsTracker3.logNotificationToggle(context);
                // The id comes from the PROD environment name and the recorded territory code;
                // checkNotNullParameter throws if the application context is null, and the catch
                // below absorbs that.
                if (RecordTool.hasTerritoryIsoCode()) {
                    String territoryIsoCode = RecordTool.getTerritoryIsoCode();
                    Intrinsics.checkNotNullParameter(applicationContext, "context");
                    instance.a("ct_objectId", CleverTapNotificationManager.getAccountId(BackEndEvn.SunEnv.PROD.name(), territoryIsoCode));
                }
            } catch (Exception e) {
                int level = CPLog.LOG_LEVEL;
            }
        } else {
            AnalyticsTracker3.setUserProperties(context, this.owner.trackingId);
        }
    }
}
