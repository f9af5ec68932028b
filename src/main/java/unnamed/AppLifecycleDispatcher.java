/*
 * Forwards application lifecycle, profile, order, user and device callbacks to every registered
 * AppLifecycleListener, and implements that interface itself so callers can treat it as one
 * listener. A process-wide instance is reached through getInstance. init forwards to listeners,
 * keeps the application and subscribes to EventBus; from then on posted Me and FlagPair events
 * become onProfileUpdated and onStatusChanged calls on the main thread. terminate undoes all of
 * this and drops every listener, so listeners must be added again before later calls reach anyone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.HotPickOutput;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.zentevia.asiaplay.MyProfileCacheStore;

/**
 * 應用程式 Lifecycle Manager, for CPApplication class
 */
public final class AppLifecycleDispatcher implements AppLifecycleListener {
    /**
     * Created eagerly, so getInstance's locked branch runs only if this public field has been set
     * to null.
     */
    public static AppLifecycleDispatcher instance = new AppLifecycleDispatcher();
    /**
     * Empty array used only as the monitor for getInstance.
     */
    public static final Object[] lock = new Object[0];

    public CPApplication application;

    /**
     * A HashSet, so a listener added twice is notified once, and the order in which listeners are
     * called is not defined.
     */
    public final HashSet<AppLifecycleListener> listeners = new HashSet<>();

    public static AppLifecycleDispatcher getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppLifecycleDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * Rejoins an enumeration of strings with comma where applicable.
     * @return null if no element is present, a single element string if one exist,
     * or comma separated sequence for the rest.
     */
    public static String joinWithComma(List<String> elements) {
        // Example: ["a","b","c"] gives "a,b,c" and ["a"] gives "a"; a null or empty list gives
        // null rather than an empty string.
        if (elements == null || elements.isEmpty())
            return null;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            builder.append(elements.get(i));
            // The comma is added after every element except the last, so there is no trailing
            // separator.
            if (i < elements.size() - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    @Override
    public void onHotPicksLoaded(Context context, List<HotPickOutput> hotPicks) {
        for (AppLifecycleListener listener : listeners) {
            listener.onHotPicksLoaded(context, hotPicks);
        }
    }

    @Override
    public void onEvent(Context context, Bundle nextPageData, String callSite) {
        for (AppLifecycleListener listener : listeners) {
            listener.onEvent(context, nextPageData, callSite);
        }
    }

    @Override
    public void init(com.zentevia.asiaplay.CPApplication application) {
        // Listeners are initialised before the application is stored and before EventBus delivery
        // starts, so no EventBus-driven callback reaches them earlier.
        for (AppLifecycleListener listener : listeners) {
            listener.init(application);
        }

        this.application = application;

        // The isRegistered check means repeated init calls subscribe this object only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityEvent(Activity activity, Bundle programMovie, String mediaId) {
        for (AppLifecycleListener listener : listeners) {
            listener.onActivityEvent(activity, programMovie, mediaId);
        }
    }

    @Override
    public void onOrder(Context context, GqlOrder purchaseData) {
        for (AppLifecycleListener listener : listeners) {
            listener.onOrder(context, purchaseData);
        }
    }

    @Override
    public void onApplicationEvent(com.zentevia.asiaplay.CPApplication application, String message) {
        for (AppLifecycleListener listener : listeners) {
            listener.onApplicationEvent(application, message);
        }
    }

    @Override
    public void onProfileLoaded(Context context, Me profile, List<String> externalProviderIds) {
        for (AppLifecycleListener listener : listeners) {
            listener.onProfileLoaded(context, profile, externalProviderIds);
        }
    }

    @Override
    public void onProfileChanged(Context context, Me profile, List<String> externalProviderIds) {
        for (AppLifecycleListener listener : listeners) {
            listener.onProfileChanged(context, profile, externalProviderIds);
        }
    }

    @Override
    public void onStatusChanged(Context context) {
        for (AppLifecycleListener listener : listeners) {
            listener.onStatusChanged(context);
        }
    }

    @Override
    public void onUserId(Context context, String userId) {
        // Only this method and onDeviceToken drop the call when context is null; the other
        // callbacks pass a null context on.
        if (context == null)
            return;

        for (AppLifecycleListener listener : listeners) {
            listener.onUserId(context, userId);
        }
    }

    @Override
    public void onProfileUpdated(Context context, Me profile, List<String> externalProviderIds) {
        for (AppLifecycleListener listener : listeners) {
            listener.onProfileUpdated(context, profile, externalProviderIds);
        }
    }

    @Override
    public void onUserStatus(Context context, GroupManagementInfo.UserStatus userStatus) {
        for (AppLifecycleListener listener : listeners) {
            listener.onUserStatus(context, userStatus);
        }
    }

    @Override
    public void onDeviceToken(Context context, String deviceToken) {
        if (context == null) {
            return;
        }

        for (AppLifecycleListener listener : listeners) {
            listener.onDeviceToken(context, deviceToken);
        }
    }

    @Override
    public void terminate() {
        // Listeners are told to terminate before the EventBus subscription ends and before the set
        // is cleared; afterwards the dispatcher forwards to nobody.
        for (AppLifecycleListener listener : this.listeners) {
            listener.terminate();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        this.application = null;

        this.listeners.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Me myProfile) {
        CPApplication application = this.application;
        List<String> userRights = MyProfileCacheStore.getUserRights();
        onProfileUpdated(application, myProfile, userRights);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagPair userLookup) {
        onStatusChanged(this.application);
    }
}
