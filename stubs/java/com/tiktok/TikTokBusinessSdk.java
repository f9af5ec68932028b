// Stand-in for the TikTok Business SDK (no registry serves it): it keeps the configuration and
// tracks nothing; no event leaves the device.
package com.tiktok;

import android.content.Context;

import com.tiktok.appevents.base.TTBaseEvent;

public class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    public static void initializeSdk(TTConfig ttConfig, TTInitCallback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static void startTrack() {
    }

    /** Events are dropped: this stand-in sends nothing. */
    public static void trackTTEvent(TTBaseEvent event) {
    }

    public static class TTConfig {
        private final Context context;
        private final String accessToken;
        private String appId;
        private String ttAppId;
        private boolean autoIapTrack;

        public TTConfig(Context context, String accessToken) {
            this.context = context;
            this.accessToken = accessToken;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig enableAutoIapTrack() {
            this.autoIapTrack = true;
            return this;
        }
    }

    public interface TTInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
