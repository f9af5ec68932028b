/*
 * Callback that takes a list of orders and chooses between a benefit reminder and the first-time
 * dialog. An order qualifies when its price plan id is one of two fixed ids, its status is neither
 * SUSPENDED nor RENEW_PENDING, and the current time lies between its start and end dates. The
 * decision runs inside the loop. Once a qualifying order has been seen, each iteration shows the
 * reminder for it and posts an update event, while earlier iterations call showFirstTimeDialog. An
 * empty list does nothing.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.HamiReminderDialog;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HamiPassBenefitChecker implements Function1 {
    /**
     * Passed unchanged to showFirstTimeDialog together with userInfo.
     */
    public final boolean allowRetry;
    public final HamiPassManager presenter;
    public final HamiUserInfo userInfo;

    public HamiPassBenefitChecker(HamiPassManager hamiPassManager, boolean z, HamiUserInfo hamiUserInfo) {
        this.presenter = hamiPassManager;
        this.allowRetry = z;
        this.userInfo = hamiUserInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        GqlOrder gqlOrder = null;
        for (GqlOrder candidate : (List<GqlOrder>) obj) {
            if (TextUtils.equals(candidate.pricePlan.id, "hami.14days2022.nr.tw") || TextUtils.equals(candidate.pricePlan.id, "hami.7days2019.nr.tw")) {
                GqlOrderStatus gqlOrderStatus = candidate.status;
                if (gqlOrderStatus != GqlOrderStatus.SUSPENDED && gqlOrderStatus != GqlOrderStatus.RENEW_PENDING) {
                    Date parseDate = ParseDateUtils.parseDate(candidate.startDate);
                    Date parseDate2 = ParseDateUtils.parseDate(candidate.endDate);
                    // Orders whose start or end date fails to parse are skipped.
                    if (parseDate != null && parseDate2 != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Both bounds are exclusive: with start 1000, end 2000 and now 2000 the
                        // order does not qualify.
                        if (currentTimeMillis > parseDate.getTime() && currentTimeMillis < parseDate2.getTime()) {
                            // A later qualifying order replaces an earlier one.
                            gqlOrder = candidate;
                        }
                    }
                }
            }
            HamiPassManager hamiPassManager = this.presenter;
            if (gqlOrder != null) {
                ParseDateUtils.parseDate(gqlOrder.startDate);
                Date endDate = ParseDateUtils.parseDate(gqlOrder.endDate);
                FragmentActivity activity = hamiPassManager.activityRef.get();
                // When no live activity is available the dialog is skipped, but the update event
                // below is still posted.
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    Resources resources = activity.getResources();
                    Locale locale = Locale.getDefault();
                    // An unparsable end date leaves the message's date slot empty.
                    String formattedEndDate = endDate != null ? ZenteViaDateFormatUtils.formatDotted(endDate, locale) : "";
                    HamiReminderDialog.showReminder(activity, String.format(resources.getString(R.string.HamiPass_Benefit_PopUp_Msg), formattedEndDate), false);
                }
                hamiPassManager.eventBus.g(new UpdateEvent(UpdateEvent.Kind.ALL));
                continue;
            }
            hamiPassManager.showFirstTimeDialog(this.allowRetry, this.userInfo);
        }
        return Unit.INSTANCE;
    }
}
