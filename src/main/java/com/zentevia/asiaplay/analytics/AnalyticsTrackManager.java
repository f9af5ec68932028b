/*
 * Broadcasts each analytics call to every registered AnalyticsTrackable through one shared
 * instance. Trackables are added with addTrackable. initialize then starts them, stores the
 * context and registers with EventBus, so a posted Me profile or LogoutEvent is forwarded as
 * setUserProperties or onLogout. terminate reverses this: it stops each trackable, unregisters,
 * drops the context and empties the set. Each method passes its arguments on unchanged, except
 * setInstallId and setExperiment, which drop the call when context is null.
 */
package com.zentevia.asiaplay.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.HotPickOutput;
import com.zentevia.asiaplay.event.LogoutEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalyticsTrackManager implements AnalyticsTrackable {

    /**
     * Filled when the class loads, so getInstance creates a new one only if this field has been
     * set to null.
     */
    public static AnalyticsTrackManager instance = new AnalyticsTrackManager();
    public static final Object[] LOCK = new Object[0];

    /**
     * Every call is forwarded to these trackables. Because this is a HashSet, the forwarding order
     * is unspecified, and a trackable equal to one already present is kept only once.
     */
    public Set<AnalyticsTrackable> trackables = new HashSet<>();

    /**
     * Set by initialize and cleared by terminate. The EventBus handlers pass it on, so before
     * initialize or after terminate they forward a null context.
     */
    public Context context;

    public static AnalyticsTrackManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AnalyticsTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Joins with commas and no spaces, so ["A","B"] gives "A,B". A null or empty list gives null
     * rather than an empty string, and FirebaseAnalyticsTracker passes that null on, which clears
     * its UserRight property.
     */
    public static String join(List<String> rights) {
        if (rights == null || rights.isEmpty())
            return null;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rights.size(); i++) {
            // Append
            sb.append(rights.get(i));

            // Separator.
            if (i < rights.size() - 1)
                sb.append(",");
        }
        return sb.toString();
    }

    @Override
    public void trackOrder(Context context, GqlOrder order) {
        for (AnalyticsTrackable trackable : trackables) {
            trackable.trackOrder(context, order);
        }
    }

    @Override
    public void trackScreenView(Activity activity, String screenName, Bundle params) {
        for (AnalyticsTrackable trackable : trackables) {
            trackable.trackScreenView(activity, screenName, params);
        }
    }

    @Override
    public void setGuuid(Context context, String guuid) {
        for (AnalyticsTrackable trackable : trackables) {
            trackable.setGuuid(context, guuid);
        }
    }

    @Override
    public void setInstallId(Context context, String installId) {
        // This method and setExperiment are the only forwarders that drop the whole call on a null
        // context instead of passing it on.
        if (context != null) {
            for (AnalyticsTrackable trackable : trackables) {
                trackable.setInstallId(context, installId);
            }
        }
    }

    @Override
    public void trackHotPicks(Context context, List<HotPickOutput> hotPicks) {
        for (AnalyticsTrackable trackable : trackables) {
            trackable.trackHotPicks(context, hotPicks);
        }
    }

    @Override
    public void trackEvent(Context context, String eventName, Bundle bundle) {
        for (AnalyticsTrackable trackable : trackables) {
            trackable.trackEvent(context, eventName, bundle);
        }
    }

    @Override
    public void initialize(Context context) {

        for (AnalyticsTrackable trackable : trackables) {
            trackable.initialize(context);
        }

        this.context = context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onLogin(Context context, Me profile, List<String> rights) {

        for (AnalyticsTrackable trackable : trackables) {
            trackable.onLogin(context, profile, rights);
        }
    }

    @Override
    public void onAccountChanged(Context context, Me profile, List<String> rights) {

        for (AnalyticsTrackable trackable : trackables) {
            trackable.onAccountChanged(context, profile, rights);
        }
    }

    @Override
    public void onLogout(Context context) {

        for (AnalyticsTrackable trackable : trackables) {
            trackable.onLogout(context);
        }
    }


    @Override
    public void setExperiment(Context context, String experimentStr) {
        // Same null-context rule as setInstallId.
        if (context != null) {
            for (AnalyticsTrackable trackable : trackables) {
                trackable.setExperiment(context, experimentStr);
            }
        }
    }

    @Override
    public void setUserProperties(Context context, Me profile, List<String> rights) {

        for (AnalyticsTrackable trackable : trackables) {
            trackable.setUserProperties(context, profile, rights);
        }
    }

    @Override
    public void setGroupMember(Context context, GroupManagementInfo.UserStatus status) {
        for (AnalyticsTrackable trackable : trackables) {
            trackable.setGroupMember(context, status);
        }
    }

    /**
     * A trackable added after initialize is never initialized by this manager.
     */
    public void addTrackable(AnalyticsTrackable trackable) {
        trackables.add(trackable);
    }

    /**
     * Each Me profile posted on EventBus reapplies user properties on the main thread. It uses the
     * rights cached in MyProfileCacheStore and the context saved by initialize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Me event) {
        this.setUserProperties(this.context, event, MyProfileCacheStore.getUserRights());
    }

    @Override
    public void terminate() {

        for (AnalyticsTrackable trackable : trackables) {
            trackable.terminate();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.context = null;
        this.trackables.clear();
    }

    /**
     * A posted LogoutEvent becomes onLogout with the saved context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        this.onLogout(context);
    }
}
