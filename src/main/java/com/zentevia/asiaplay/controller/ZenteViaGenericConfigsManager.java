/*
 * Fetches and caches two kinds of remote configuration. Generic configs come from ConfigService
 * and are kept in the static cachedConfigs. A sticky event announces them on first load or when
 * their version rises, and their fetch time is stamped in preferences so loadGenericConfigs can
 * reuse the cache for up to 12 hours. Home list configs come from WebCMSService, keyed by member
 * tier and region. The first entry of that response is stamped, written to a JSON file named from
 * the key, and handed to the listener. Home list failures deliver null, while generic-config
 * failures call nothing.
 */
package com.zentevia.asiaplay.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.GenericServiceGenerator;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.ConfigService;
import com.zentevia.asiaplay.cloud.apiservice.WebCMSService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.HomeListConfig;
import com.zentevia.asiaplay.cloud.model.TabManagerResponse;
import com.zentevia.asiaplay.cloud.model.configmodel.GenericConfigs;
import com.zentevia.asiaplay.event.GenericConfigsChangeEvent;
import com.zentevia.asiaplay.tool.BackgroundWorkerHandler;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 處理從 API 取得的各種設定，這其中有的設定是 generic 有的是和 feature / user 有關的
 */

public class ZenteViaGenericConfigsManager {

    /**
     * app 內通用的資訊，用靜態變數來存共用的資訊
     */
    public static volatile GenericConfigs cachedConfigs;

    public static boolean fetchHomeListConfigs(Context context, boolean callApi, HomeListConfigsListener callback) {
        // Bound to the main looper whatever thread calls this. A null result is re-posted through
        // it, while a non-null result reaches callback directly inside the response callback.
        // callback must be non-null.
        Handler handler = new Handler(Looper.getMainLooper());

        requestHomeListConfigs(context, new HomeListConfigsListener() {
            @Override
            public void onConfigLoaded(HomeListConfig configs) {
                if (configs != null) {
                    callback.onConfigLoaded(configs);
                } else {
                    handler.post(() -> callback.onConfigLoaded(null));
                }
            }
        });

        return true;
    }

    public static void requestGenericConfigs(final Context context, final GenericConfigsListener callback) {
        ConfigService configService = GenericServiceGenerator.createService(ConfigService.class, "https://appupdates.example");

        Call<ApiResponse<GenericConfigs>> fetchConfigApi = configService.getGenericConfigs();
        fetchConfigApi.enqueue(new CompatibleApiResponseCallback<GenericConfigs>() {
            @Override
            public void onSuccess(GenericConfigs configs) {
                // A null body returns early, leaving the cache, timestamp and callback untouched.
                if (configs == null) {
                    return;
                }

                // The old value is captured before replacement so the versions can be compared.
                // Example: old version 3 and new version 4 posts the event; a new version of 3
                // posts nothing, but the cache is still replaced and the callback still runs.
                GenericConfigs oldConfig = cachedConfigs;
                cachedConfigs = configs;

                CPLog.log("initGenericConfigs= " + configs);

                if(oldConfig != null) {
                    if(configs.getVersion() > oldConfig.getVersion()) {
                        GenericConfigsChangeEvent event = new GenericConfigsChangeEvent();
                        // Posted sticky so subscribers that register later still receive the most
                        // recent change.
                        EventBus.getDefault().postSticky(event);
                    }
                } else {
                    GenericConfigsChangeEvent event = new GenericConfigsChangeEvent();
                    EventBus.getDefault().postSticky(event);
                }

                // This timestamp is what loadGenericConfigs compares against its 12-hour limit.
                SharedPreferences.Editor editor = RecordTool.getPreferences(context).edit();
                editor.putLong("GENERIC_CONFIG_TIME", System.currentTimeMillis());
                editor.apply();

                if (callback != null) {
                    callback.onConfigLoaded(cachedConfigs);
                }
            }

            @Override
            public void onError(int code, JSONObject result, String errorMessage, Throwable t) {
            }
        });
    }

    public static void requestHomeListConfigs(final Context context, final HomeListConfigsListener callback) {
        WebCMSService webCMSService = ServiceGenerator.createService(WebCMSService.class);

        // Tier and region are computed once and used both for the request and for the cache key,
        // so the saved file matches the query that produced it.
        String memberTier = getMemberTier(context, RecordTool.getAccountType(context));
        String region = getRegionCode(context);

        webCMSService.getTabManagerList(memberTier, region)
                .enqueue(new CompatibleCallback<TabManagerResponse>() {
                    @Override
                    public void onSuccess(TabManagerResponse tabManagerResponse) {
                        // Only the first entry is used; a null response, a null list or an empty
                        // list all give null.
                        HomeListConfig configs = tabManagerResponse != null && tabManagerResponse.data != null && tabManagerResponse.data.size() > 0 ? tabManagerResponse.data.get(0) : null;

                        if (configs != null) {
                            // The timestamp and file are written only for a non-null config, but
                            // the listener is called in both cases.
                            RecordTool.getPreferencesEditor(context).putLong("HOME_LIST_CONFIG_TIME", System.currentTimeMillis()).apply();
                            String cacheKey = buildHomeListCacheKey(context, memberTier, region);
                            saveJsonConfig(context, cacheKey, configs, HomeListConfig.class);
                        }

                        if (callback != null) {
                            callback.onConfigLoaded(configs);
                        }
                    }

                    @Override
                    public void onError(int i, JSONObject jsonObject, String s, Throwable throwable) {
                        if (callback != null) {
                            callback.onConfigLoaded(null);
                        }
                    }
                });
    }

    /**
     * Example: tier "vip" and region "TW" give "home_list_vip_TW", which saveJsonConfig stores as
     * "home_list_vip_tw.json".
     */
    public static String buildHomeListCacheKey(Context context, String memberTier, String region) {
        String key;

        key = "home_list_" + memberTier + "_" + region;

        return key;
    }

    public static String getMemberTier(Context context, String accountType) {
        // Logged-out users, a null type, and any other value, including a differently cased "VIP",
        // get "default", because TextUtils.equals is case-sensitive.
        String tier = "default";

        if (!LoginTool.isLogin() || accountType == null) {
            ;
        } else if (TextUtils.equals(accountType, "premium")) {
            tier = "premium";
        } else if (TextUtils.equals(accountType, "vip")) {
            tier = "vip";
        } else if (TextUtils.equals(accountType, "basic")) {
            tier = "basic";
        }

        return tier;
    }

    public static String getRegionCode(Context context) {
        String region = RecordTool.getRegion(context);
        // A null or empty stored region falls back to "TW".
        if (TextUtils.isEmpty(region)) {
            region = "TW";
        }

        return region;

    }

    /**
     * There are two conditions to make API calls:
     * 1. No cache
     * 2. Cache expired
     */
    public static void loadGenericConfigs(final Context context, final GenericConfigsListener callback) {
        // 0 means the time was never stored. cachedConfigs lives only in memory, so after a
        // process restart it is null and the first call always fetches.
        long recordTime = RecordTool.getPreferences(context).getLong("GENERIC_CONFIG_TIME", 0);
        if (cachedConfigs == null) {
            requestGenericConfigs(context, callback);
        } else if (recordTime == 0 || System.currentTimeMillis() - recordTime > 1000L * 60L * 60L * 12L) {
            requestGenericConfigs(context, callback);
        } else {
            // The cached result is posted to the main looper instead of being delivered inline, so
            // the callback arrives asynchronously on this path too.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                if (callback != null) {
                    callback.onConfigLoaded(cachedConfigs);
                }
            });
        }
    }

    public static <T> void saveJsonConfig(Context context, String key, T config, Class<T> type) {
        String json = key.toLowerCase(Locale.US) + ".json";
        BackgroundWorkerHandler handler = new BackgroundWorkerHandler();
        handler.runDelayed(() -> {
            CommonUtils.saveToJsonFile(context, config, type, json);
        }, 100);
    }

    public interface GenericConfigsListener {
        void onConfigLoaded(GenericConfigs configs);
    }

    public interface HomeListConfigsListener {
        void onConfigLoaded(HomeListConfig configs);
    }
}
