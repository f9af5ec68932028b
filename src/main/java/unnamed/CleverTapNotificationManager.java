/*
 * Keeps a process-wide registry of CleverTap SDK instances, keyed by an environment prefix plus a
 * territory, along with helpers for push payloads. Helper.createInstance derives the key and
 * reuses a registered instance if one exists. Otherwise it resolves credentials, builds a config
 * with the manifest region when present, and hands the new API to registerInstance.
 * registerInstance drops earlier instances, stores the new one, passes it the saved token and
 * wires the push and notification callbacks. getAccountId looks instances up with the same key
 * rule.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.services.MyFirebaseMessagingService$CleverTapPushCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class CleverTapNotificationManager
{
    public static final Helper helper;
    /**
     * Keys look like "prodTW", "uatID" or "stgTW". A newly registered API replaces every earlier
     * entry, because destroyInstances clears the map before the put.
     */
    public static final ConcurrentHashMap<String, CleverTapAPI> instances;
    /**
     * Holder whose value, cast to cb0, receives the token in setToken.
     */
    public static final mn8 pushStore;
    /**
     * Holder whose value, cast to tw5, is installed as CleverTapAPI.f during registration, but
     * only while that static is still unset.
     */
    public static final mn8 tokenResolver;
    public static MyFirebaseMessagingService$CleverTapPushCallback messagingListener;
    /**
     * Last token passed to setToken. It stays null until then and is handed to each API registered
     * afterwards.
     */
    public static String token;
    /**
     * When non-null, PROD keys use "prod" instead of "uat", and registerInstance also sets up the
     * notification channel.
     */
    public static ApplicationHolder applicationHolder;
    /**
     * Created on the first registration and then shared by every registered API through a
     * WeakReference.
     */
    public static PushCallback pushCallback;
    
    static {
        helper = new Helper();
        instances = new ConcurrentHashMap<String, CleverTapAPI>();
        pushStore = new mn8<>(new FcmHandlerProvider());
        tokenResolver = new mn8<>(new NotificationHandlerProvider(1));
    }

    /**
     * Applies the same key rule as createInstance. "PROD" maps to "prod" only when
     * applicationHolder is set and to "uat" otherwise, "UAT_RC" maps to "stg", and anything else
     * maps to "uat". It returns b_3.c.f() of the instance under that key, or null if none is
     * registered. Example: ("UAT_RC", "TW") gives the key "stgTW".
     */
    public static final String getAccountId(final String env, final String territory) {
        helper.getClass();
        Intrinsics.checkNotNullParameter(env, "environment");
        Intrinsics.checkNotNullParameter(territory, "territory");
        final boolean hasApplication = CleverTapNotificationManager.applicationHolder != null;
        String prefix;
        if (env.equals("PROD")) {
            if (hasApplication) {
                prefix = "prod";
            }
            else {
                prefix = "uat";
            }
        }
        else if (env.equals("UAT_RC")) {
            prefix = "stg";
        }
        else {
            prefix = "uat";
        }
        final String key = prefix.concat(territory);
        final CleverTapAPI cleverTapAPI = CleverTapNotificationManager.instances.get(key);
        if (cleverTapAPI != null) {
            return cleverTapAPI.b_3.c.f();
        }
        return null;
    }

    /**
     * Reads a string by key from whichever container the payload is, checking Map, RemoteMessage
     * data, Bundle and Intent extras in that order. Any other type, or null, yields null. A
     * non-String value in a Map throws ClassCastException.
     */
    public static final String getExtra(final Parcelable parcelable, final String key) {
        helper.getClass();
        if (parcelable instanceof Map) {
            return (String)((Map)parcelable).get(key);
        }
        if (parcelable instanceof RemoteMessage) {
            return (String)((RemoteMessage)parcelable).getData().get(key);
        }
        if (parcelable instanceof Bundle) {
            return ((Bundle)parcelable).getString(key);
        }
        if (parcelable instanceof Intent) {
            return ((Intent)parcelable).getStringExtra(key);
        }
        return null;
    }

    /**
     * Treats the payload as a CleverTap push when it carries "wzrk_pn". A RemoteMessage only needs
     * the key in its data, with any value, while a Bundle or Intent needs a non-null string under
     * it. Every other type returns false.
     */
    public static final boolean isCleverTapPush(final Parcelable parcelable) {
        helper.getClass();
        if (!(parcelable instanceof RemoteMessage)) {
            if (parcelable instanceof Bundle) {
                return ((Bundle)parcelable).getString("wzrk_pn") != null;
            }
            if (parcelable instanceof Intent && ((Intent)parcelable).getStringExtra("wzrk_pn") != null) {
                return true;
            }
            return false;
        }
        else {
            return ((RemoteMessage)parcelable).getData().containsKey("wzrk_pn");
        }
    }

    /**
     * Environment and territory pair, plus the flag that createInstance fills from whether
     * applicationHolder is set.
     */
    public static final class Credentials
    {
        public final String environment;
        public final String territory;
        public final boolean production;

        public Credentials(final String env, final String territory, final boolean production) {
            Intrinsics.checkNotNullParameter(env, "env");
            Intrinsics.checkNotNullParameter(territory, "territory");
            this.environment = env;
            this.territory = territory;
            this.production = production;
        }

        /**
         * Switches on the environment's hashCode and then on the territory's, confirming each
         * match with equals. Only UAT_RC, PROD and UAT combined with TW or ID return an (id,
         * token) pair; every other pair returns null. The production flag is not read here, so
         * ("PROD", "TW") yields the PROD TW pair even when the key prefix is "uat".
         */
        public final u56<String, String> resolveCredentials() {
            final String environment = this.environment;
            switch (environment.hashCode()) {
                case -1798864248: {
                    if (environment.equals("UAT_RC")) {
                        final String territory = this.territory;
                        switch (territory.hashCode()) {
                            case 2691: {
                                if (territory.equals("TW")) {
                                    return new u56<>("<uat-rc-tw-account-id>", "<uat-rc-tw-account-token>");
                                }
                                break;
                            }
                            case 2644: {
                                // The result of this comparison is discarded, so "SG" falls
                                // through to the final null.
                                territory.equals("SG");
                                break;
                            }
                            case 2331: {
                                if (territory.equals("ID")) {
                                    return new u56<>("<uat-rc-id-account-id>", "<uat-rc-id-account-token>");
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case 2464599: {
                    if (environment.equals("PROD")) {
                        final String territory2 = this.territory;
                        switch (territory2.hashCode()) {
                            case 2691: {
                                if (territory2.equals("TW")) {
                                    return new u56<>("<prod-tw-account-id>", "<prod-tw-account-token>");
                                }
                                break;
                            }
                            case 2644: {
                                territory2.equals("SG");
                                break;
                            }
                            case 2331: {
                                if (territory2.equals("ID")) {
                                    return new u56<>("<prod-id-account-id>", "<prod-id-account-token>");
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case 83784: {
                    if (environment.equals("UAT")) {
                        final String territory3 = this.territory;
                        switch (territory3.hashCode()) {
                            case 2691: {
                                if (territory3.equals("TW")) {
                                    return new u56<>("<uat-tw-account-id>", "<uat-tw-account-token>");
                                }
                                break;
                            }
                            case 2644: {
                                territory3.equals("SG");
                                break;
                            }
                            case 2331: {
                                if (territory3.equals("ID")) {
                                    return new u56<>("<uat-id-account-id>", "<uat-id-account-token>");
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            return null;
        }
    }

    /**
     * Registry operations. The synchronized methods and the block in registerInstance all lock the
     * helper object, so creation and registration through the shared helper run one at a time; the
     * nested lock taken from createInstance is reentrant.
     */
    public static final class Helper
    {
        /**
         * Returns the API already registered under the derived key if there is one. Otherwise it
         * resolves credentials, returning null for an unsupported pair, and builds and registers a
         * new instance. Note the argument order: territory comes before environment here but after
         * it in Credentials.
         */
        public final synchronized CleverTapAPI createInstance(final CPApplication cpApplication, final String territory, final String environment) {
            Intrinsics.checkNotNullParameter(territory, "territory");
            Intrinsics.checkNotNullParameter(environment, "environment");
            final CleverTapNotificationManager.Helper helper = CleverTapNotificationManager.helper;
            final Context applicationContext = cpApplication.getApplicationContext();
            final Credentials credentials = new Credentials(environment, territory, CleverTapNotificationManager.applicationHolder != null);
            final String env = credentials.environment;
            String prefix;
            if (Intrinsics.areEqual(env, "PROD")) {
                if (credentials.production) {
                    prefix = "prod";
                }
                else {
                    prefix = "uat";
                }
            }
            else if (Intrinsics.areEqual(env, "UAT_RC")) {
                prefix = "stg";
            }
            else {
                prefix = "uat";
            }
            final String key = StringConcat.concat(prefix, credentials.territory);
            if (CleverTapNotificationManager.instances.containsKey(key)) {
                return CleverTapNotificationManager.instances.get(key);
            }
            final u56<String, String> account = credentials.resolveCredentials();
            if (account == null) {
                return null;
            }
            final String accountId = (String)account.v;
            final String accountToken = (String)account.w;
            Intrinsics.checkNotNull(applicationContext);
            String region = null;
            BaseBundle metaData;
            try {
                // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                // filled. A missing package leaves metaData null, so no region is used.
                final ApplicationInfo applicationInfo = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), 128);
                Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
                metaData = applicationInfo.metaData;
            }
            catch (final PackageManager.NameNotFoundException cause) {
                cause.printStackTrace();
                metaData = null;
            }
            if (metaData != null) {
                region = metaData.getString("CLEVERTAP_REGION");
            }
            CleverTapInstanceConfig cleverTapInstanceConfig;
            // Uses the manifest CLEVERTAP_REGION when present. If there is none, or the region
            // factory returns null, the config is built without a region.
            if (region == null || (cleverTapInstanceConfig = CleverTapInstanceConfig.createInstance(applicationContext, accountId, accountToken, region)) == null) {
                cleverTapInstanceConfig = CleverTapInstanceConfig.createInstance(applicationContext, accountId, accountToken);
            }
            final CleverTapNotificationManager.Helper helper2 = CleverTapNotificationManager.helper;
            final CleverTapAPI.a debugLevel = CleverTapAPI.a.OFF;
            // Turns logging off on the config. If both factories returned null, the SDK-wide
            // static level CleverTapAPI.c is set to OFF instead.
            if (cleverTapInstanceConfig != null) {
                cleverTapInstanceConfig.setDebugLevel(debugLevel);
            }
            else {
                final int previousLevel = CleverTapAPI.c;
                CleverTapAPI.c = debugLevel.d();
            }
            // CleverTapAPI.i returns the SDK instance for this config, and the following check
            // throws if it is null.
            final CleverTapAPI api = CleverTapAPI.i(applicationContext, cleverTapInstanceConfig);
            Intrinsics.checkNotNull(api);
            // Mask 8 leaves bit 4 clear, so the derived key is kept instead of being replaced with
            // "default".
            registerInstance(this, cpApplication, api, key, 8);
            return api;
        }

        /**
         * Stores the token statically so that later registrations can hand it to their APIs, then
         * returns the result of cb0.b with the context and token. Instances that are already
         * registered are not given the token here.
         */
        public final synchronized boolean setToken(final Context context, final String token) {
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(context, "applicationContext");
            final CleverTapNotificationManager.Helper helper = CleverTapNotificationManager.helper;
            final int logLevel = CPLog.logLevel;
            CleverTapNotificationManager.token = token;
            ((cb0)CleverTapNotificationManager.pushStore.getValue()).getClass();
            return cb0.b(context, token);
        }

        /**
         * Cancels the notification only when notificationId is 0 or more, autoCancel holds
         * (default true), and pt_dismiss_on_click is "true" (also the default). A null bundle, a
         * missing id (default -1) or a system service that is not a NotificationManager does
         * nothing. Example: {notificationId=5, pt_dismiss_on_click="false"} leaves notification 5
         * in place.
         */
        public static void cancelNotification(final Context context, final Bundle bundle) {
            if (bundle != null) {
                final boolean autoCancel = bundle.getBoolean("autoCancel", true);
                final int notificationId = bundle.getInt("notificationId", -1);
                if (bundle.getString("actionId") != null) {
                    final int logLevel = CPLog.logLevel;
                }
                if (notificationId > -1) {
                    final String dismissOnClick = bundle.getString("pt_dismiss_on_click", "true");
                    if (autoCancel && Intrinsics.areEqual(dismissOnClick, "true")) {
                        final Object systemService = context.getSystemService("notification");
                        NotificationManager notificationManager;
                        if (systemService instanceof NotificationManager) {
                            notificationManager = (NotificationManager)systemService;
                        }
                        else {
                            notificationManager = null;
                        }
                        if (notificationManager != null) {
                            notificationManager.cancel(notificationId);
                        }
                    }
                }
            }
        }

        /**
         * Detaches every registered API by setting its callback manager's H to null and replacing
         * B with an empty WeakReference, then empties the registry.
         */
        public static void destroyInstances() {
            for (final Object o : CleverTapNotificationManager.instances.entrySet()) {
                Intrinsics.checkNotNullExpressionValue(o, "next(...)");
                final Object value = ((Map.Entry)o).getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
                final CleverTapAPI cleverTapAPI = (CleverTapAPI)value;
                final te0 callbackManager = cleverTapAPI.b_3.i;
                callbackManager.H = null;
                callbackManager.getClass();
                final te0 pushCallbackManager = cleverTapAPI.b_3.i;
                pushCallbackManager.getClass();
                pushCallbackManager.B = new WeakReference<>(null);
            }
            CleverTapNotificationManager.instances.clear();
        }

        /**
         * Bit 4 of mask swaps the key for "default". If api is already registered, only its key
         * changes and nothing is rewired. A new api receives the stored token and replaces all
         * earlier entries. It then gets the shared PushCallback and a NotificationCallback bound
         * to the application context, and the "Notification" channel plus CleverTapAPI.f are set
         * up when applicationHolder is non-null.
         */
        public static void registerInstance(final Helper owner, final CPApplication application, final CleverTapAPI api, String key, final int mask) {
            if ((mask & 4) != 0) {
                key = "default";
            }
            synchronized (owner) {
                final Context applicationContext = application.getApplicationContext();
                final Iterable entries = CleverTapNotificationManager.instances.entrySet();
                Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");
                Object match = null;
                // Looks api up by value, since the same instance may already sit under a different
                // key.
                for (final Object entry : entries) {
                    if (Intrinsics.areEqual(((Map.Entry)entry).getValue(), api)) {
                        match = entry;
                        break;
                    }
                }
                final Map.Entry matchedEntry = (Map.Entry)match;
                String existingKey = null;
                if (matchedEntry != null) {
                    existingKey = (String)matchedEntry.getKey();
                }
                if (existingKey != null) {
                    if (!existingKey.equals(key)) {
                        final ConcurrentHashMap<String, CleverTapAPI> instances = CleverTapNotificationManager.instances;
                        instances.remove(existingKey);
                        instances.put(key, api);
                        final int logLevel = CPLog.logLevel;
                    }
                    return;
                }
                final int logLevel = CPLog.logLevel;
                if (CleverTapNotificationManager.token != null) {
                    CleverTapNotificationManager.helper.getClass();
                    final String currentToken = CleverTapNotificationManager.token;
                    api.b_3.p.f(currentToken);
                }
                // destroyInstances runs before the put, so the new api is not itself detached and
                // ends up as the only entry.
                destroyInstances();
                CleverTapNotificationManager.instances.put(key, api);
                if (!k8.a) {
                    k8.a(application);
                }
                if (CleverTapNotificationManager.pushCallback == null) {
                    CleverTapNotificationManager.pushCallback = new PushCallback();
                }
                final PushCallback callback = CleverTapNotificationManager.pushCallback;
                final te0 callbackManager = api.b_3.i;
                callbackManager.getClass();
                callbackManager.B = new WeakReference<>(callback);
                final NotificationCallback notificationCallback = new NotificationCallback(applicationContext);
                api.b_3.i.H = notificationCallback;
                if (CleverTapNotificationManager.applicationHolder != null) {
                    final Helper managerHelper = CleverTapNotificationManager.helper;
                    Intrinsics.checkNotNull(applicationContext);
                    managerHelper.getClass();
                    if (CleverTapNotificationManager.applicationHolder != null) {
                        ensureNotificationChannel(applicationContext, "Notification");
                    }
                    if (CleverTapAPI.f == null) {
                        CleverTapAPI.f = (tw5)CleverTapNotificationManager.tokenResolver.getValue();
                    }
                }
            }
        }

        /**
         * Works only on API 26 or later, where channels exist. It returns early if a channel with
         * channelId already exists. Otherwise, or if listing the channels throws, it builds
         * settings with ax5.c and applies them with ax5.b for the held application. Nothing is
         * created while applicationHolder is null.
         */
        public static void ensureNotificationChannel(final Context context, final String channelId) {
            if (Build.VERSION.SDK_INT >= 26) {
                final Object systemService = context.getSystemService("notification");
                NotificationManager notificationManager;
                if (systemService instanceof NotificationManager) {
                    notificationManager = (NotificationManager)systemService;
                }
                else {
                    notificationManager = null;
                }
                if (notificationManager != null) {
                    try {
                        final List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
                        Intrinsics.checkNotNullExpressionValue(notificationChannels, "getNotificationChannels(...)");
                        final ArrayList channels = mx0.C(notificationChannels);
                        if (!channels.isEmpty()) {
                            for (final Object channel : channels) {
                                if (Intrinsics.areEqual(((NotificationChannel)channel).getId(), channelId)) {
                                    return;
                                }
                            }
                        }
                    }
                    catch (final Exception e) {
                        final int logLevel = CPLog.logLevel;
                    }
                    final int logLevel = CPLog.logLevel;
                    final ApplicationHolder holder = CleverTapNotificationManager.applicationHolder;
                    if (holder != null) {
                        // Takes the application context from the holder, not from the context
                        // argument.
                        final Context application = (CPApplication)holder.application;
                        final dx5 channelSettings = ax5.c(application.getApplicationContext());
                        ax5.b(application.getApplicationContext(), channelSettings);
                    }
                }
            }
        }

        /**
         * Copies map entries into a Bundle according to value type, keeping only String, Integer,
         * Boolean, Long and Double values. Null values and all other types, such as Float or
         * nested maps, are skipped, and a non-String key throws ClassCastException. Example: {a=1,
         * b=null, c=2.5f} gives a Bundle holding only a=1.
         */
        public static Bundle toBundle(final Map map) {
            final Bundle bundle = new Bundle();
            for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                final Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                final String key = (String)entry.getKey();
                if (value instanceof String) {
                    bundle.putString(key, (String)value);
                }
                else if (value instanceof Integer) {
                    bundle.putInt(key, ((Number)value).intValue());
                }
                else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean)value);
                }
                else if (value instanceof Long) {
                    bundle.putLong(key, ((Number)value).longValue());
                }
                else {
                    if (!(value instanceof Double)) {
                        continue;
                    }
                    bundle.putDouble(key, ((Number)value).doubleValue());
                }
            }
            return bundle;
        }

        /**
         * Sends the profile map to every registered API, through CleverTapAPI.j when pushAsLogin
         * is set and through b_3.f.g0 otherwise. It does nothing when the registry is empty.
         */
        public static void updateProfile(final HashMap hashMap, final boolean pushAsLogin) {
            for (final Object next : CleverTapNotificationManager.instances.values()) {
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                final CleverTapAPI cleverTapAPI = (CleverTapAPI)next;
                if (pushAsLogin) {
                    cleverTapAPI.j(hashMap);
                }
                else {
                    cleverTapAPI.b_3.f.g0(hashMap);
                }
                final int logLevel = CPLog.logLevel;
            }
        }

    }
}
