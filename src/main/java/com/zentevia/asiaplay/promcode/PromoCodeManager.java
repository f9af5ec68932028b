/*
 * Keeps one process-wide cache of the promo code the user entered, with its redemption details
 * and, for list-based promotions, the ids of the videos it covers. The singleton registers itself
 * on the default EventBus when first created, so a logout event clears the cache. setPromoCode
 * stores the entry, stamps it with uptime and starts the video-list fetch; cacheLoaded becomes
 * true once that fetch ends either way, or at once when no fetch is needed. Readers get a shallow
 * copy through getPromoCodeInfo, which first drops an entry that has gone stale.
 */
package com.zentevia.asiaplay.promcode;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.PromoTvodInfo;
import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo;
import com.zentevia.asiaplay.cloud.model.RedeemVideosInfo;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.event.LogoutEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PromoCodeManager {
    public static PromoCodeManager instance = null;
    public PromoCodeInfo promoCodeInfo;
    public boolean cacheLoaded;
    /**
     * -1 marks "no entry"; expireIfStale treats any value of zero or below as stale.
     */
    public long cacheTimeMillis = -1;

    /**
     * The class lock ensures only one instance is created and registered for logout events.
     */
    public synchronized static PromoCodeManager getInstance() {
        if (instance == null) {
            instance = new PromoCodeManager();
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    public void clear() {
        promoCodeInfo = null;
        cacheTimeMillis = -1;
    }

    // cached promo code is kept for 12 hours
    public void expireIfStale() {
        // Age is measured in uptime, which excludes deep sleep. For example, an entry stamped at
        // 1,000,000 and checked at 44,201,000 is 43,200,000 old, which is not below the limit, so
        // it is cleared.
        if (cacheTimeMillis > 0 && (SystemClock.uptimeMillis() - cacheTimeMillis) < 43200000L) {
            return;
        }
        clear();
    }

    /** Returns null if not found or expired */
    public PromoCodeInfo getPromoCodeInfo() {
        expireIfStale();

        if (promoCodeInfo != null) {
            // The copy's fields point at the same redeemInfo and videoIds list as the cache.
            // Reassigning a field on the copy leaves the cache alone, but changing the list does
            // not.
            return new PromoCodeInfo(promoCodeInfo);
        }
        return null;
    }

    public void setPromoCode(String promoCode, PromotionRedeemInfo redeemInfo) {
        promoCodeInfo = new PromoCodeInfo(promoCode, redeemInfo);
        cacheTimeMillis = SystemClock.uptimeMillis();
        // Resetting before the fetch lets readers see that the new entry's video list is still
        // pending.
        cacheLoaded = false;
        loadRedeemVideoList(null);
    }

    public void loadRedeemVideoList(final PromoCodeInfoCacheCompleteListener listener) {
        // The callbacks write into this captured entry, so a late response fills the entry that
        // asked for it, even if promoCodeInfo has since been replaced or cleared.
        final PromoCodeInfo cache = promoCodeInfo;
        if (cache.redeemInfo != null && cache.redeemInfo.tvodInfo != null) {
            final PromoTvodInfo tvodInfo = cache.redeemInfo.tvodInfo;
            // A fetch happens only for a list type other than "Video" whose ids are not loaded
            // yet. Every other case falls through to mark the cache loaded at once.
            if (tvodInfo.redeemListType != null && !TextUtils.equals(tvodInfo.redeemListType, "Video") && promoCodeInfo.videoIds == null) {
                ServiceGenerator.createService(PaymentApiService.class)
                        .getPromotionRedeemVideoList(tvodInfo.redeemListId, tvodInfo.redeemListType, 0, 500)
                        .enqueue(new CompatibleApiResponseCallback<RedeemVideosInfo>() {
                            @Override
                            public void onSuccess(RedeemVideosInfo body) {
                                //set full video list
                                ArrayList<String> idList = new ArrayList<>(500);
                                for (Video video : body.videos) {
                                    idList.add(video.videoId);
                                }
                                cache.videoIds = idList;
                                cacheLoaded = true;
                            }

                            @Override
                            public void onFailure(int code, JSONObject errorBody, String errorStr, Throwable t) {
                                // On failure videoIds stays null, so null together with
                                // cacheLoaded means no list is available.
                                cacheLoaded = true;
                            }
                        });
                return;
            }
        }
        cacheLoaded = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        clear();
    }

    public interface PromoCodeInfoCacheCompleteListener {
    }

    public static class PromoCodeInfo {
        public String code;
        public PromotionRedeemInfo redeemInfo;
        /**
         * null until the redeem video list is loaded
         */
        public ArrayList<String> videoIds;

        public PromoCodeInfo(String code, PromotionRedeemInfo redeemInfo) {
            this.code = code;
            this.redeemInfo = redeemInfo;
        }

        /**
         * A null source yields a copy with all fields null.
         */
        public PromoCodeInfo(PromoCodeInfo promoCodeInfo) {
            if (promoCodeInfo != null) {
                code = promoCodeInfo.code;
                redeemInfo = promoCodeInfo.redeemInfo;
                videoIds = promoCodeInfo.videoIds;
            }
        }
    }
}
