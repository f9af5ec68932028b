/*
 * Applies the response that sets up the side menu's campaign banner, and ignores failures. On
 * success, while the host activity is alive, it parses the body to JSON and stores its "targetUrl"
 * on the controller as the promo link. It loads the image at data.android.url into the
 * controller's campaign image view. The view is clickable, with the controller as listener, only
 * when that link is non-empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import org.json.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BannerClickHandler extends ApiCallback {
    public final SideMenuController host;

    public BannerClickHandler(SideMenuController host) {
        this.host = host;
        super(14);
    }

    @Override // unnamed.ApiCallback
    public final void onFailure(int statusCode, JSONObject body, String message, Throwable throwable) {
    }

    @Override // unnamed.ApiCallback
    public final void onSuccess(Object result) {
        uh7 body = (uh7) result;
        SideMenuController controller = this.host;
        if (!PageLifeUtils.isActivityDestroyed(controller.activity)) {
            if (PageLifeUtils.isActivityDestroyed(controller.activity)) {
                return;
            }
            // A null parse result leaves the link, the image and the click state as they were.
            JSONObject parseJsonResponse = JsonAndDrawableHelper.parseJsonResponse(body);
            if (parseJsonResponse == null) {
                return;
            }
            // optString gives an empty string when "targetUrl" is absent, and the isEmpty check
            // below treats that as no link.
            controller.promoUrl = parseJsonResponse.optString("targetUrl");
            JSONObject optJSONObject = parseJsonResponse.optJSONObject("data");
            JSONObject androidObject;
            // A missing "data" or "data.android" object gives a null URL, so no image load is
            // started.
            String optString = (optJSONObject == null || (androidObject = optJSONObject.optJSONObject("android")) == null) ? null : androidObject.optString("url");
            if (optString != null) {
                GlideImageRequest2 glideImageRequest2 = new GlideImageRequest2(null);
                glideImageRequest2.url = optString;
                glideImageRequest2.setTarget(controller.campaignImage);
                DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
                glideImageRequest2.diskCacheStrategy = strategy;
                // The disk cache strategy is DiskCacheStrategy.NONE, and the memory cache stays enabled.
                glideImageRequest2.skipMemoryCache = false;
                glideImageRequest2.load();
            }
            // A campaign image is only clickable when it has a target link
            if (!TextUtils.isEmpty(controller.promoUrl)) {
                View view2 = controller.campaignImage;
                if (view2 != null) {
                    view2.setOnClickListener(controller);
                    return;
                }
                return;
            }
            // setOnClickListener marks a view clickable even when passed null, so clickability is
            // turned off afterwards; this stops an earlier link from still reacting to taps.
            View view3 = controller.campaignImage;
            if (view3 != null) {
                view3.setOnClickListener(null);
            }
            View view4 = controller.campaignImage;
            if (view4 != null) {
                view4.setClickable(false);
            }
        }
    }
}
