/*
 * Contract shared by the tracking manager and each analytics backend. It covers tracking orders,
 * screens, events and hot picks, setting identity values, following login, account change and
 * logout, and starting and stopping through initialize and terminate.
 */
package com.zentevia.asiaplay.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.HotPickOutput;

import java.util.List;

public interface AnalyticsTrackable {

    void trackOrder(Context context, GqlOrder order);

    void trackScreenView(Activity activity, String screenName, Bundle params);

    void setGuuid(Context context, String guuid);

    void setInstallId(Context context, String installId);

    void trackHotPicks(Context context, List<HotPickOutput> hotPicks);

    void trackEvent(Context context, String eventName, Bundle bundle);

    /**
     * AnalyticsTrackManager calls this on every trackable it holds before it registers for
     * EventBus events.
     */
    void initialize(Context context);

    void onLogin(Context context, Me profile, List<String> rights);

    void onAccountChanged(Context context, Me profile, List<String> rights);

    void onLogout(Context context);

    void setExperiment(Context context, String experimentStr);

    void setUserProperties(Context context, Me profile, List<String> rights);

    void setGroupMember(Context context, GroupManagementInfo.UserStatus status);

    /**
     * Paired with initialize. The manager also empties its trackable set after calling this.
     */
    void terminate();
}
