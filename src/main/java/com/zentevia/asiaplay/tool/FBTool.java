package com.zentevia.asiaplay.tool;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.Currency;

import unnamed.AppSettings;
import unnamed.BundleFactory;
import unnamed.CrashReporter;
import unnamed.FacebookEventLogger;
import unnamed.FacebookShareDialog;
import unnamed.FrameworkDrmProvider;
import unnamed.ImplicitPurchaseLogging;

/**
 * Facebook sharing, profile lookups, fan page selection by territory, and app event logging.
 */
public class FBTool {

    private static final String TAG = "FBTool";

    public static final String ZENTEVIA_FANSPAGE_ID_TW = "1067889419919809";
    public static final String ZENTEVIA_FANSPAGE_ID_SG = "1752627128306664";
    public static final String ZENTEVIA_FANSPAGE_ID_ID = "1600747010256099";
    public static final String ZenteViaSGFanPageWebUrl = "https://www.facebook.com/ZenteViaSG";
    public static final String ZenteViaIDFanPageWebUrl = "https://www.facebook.com/ZenteViaID";
    public static final String ZenteViaTWFanPageWebUrl = "https://www.facebook.com/catchplayondemand";
    private static final String FACEBOOK_EVENT_NAME_PLAYER_LAUNCH = "PlayerLaunch";
    private static final String FACEBOOK_EVENT_NAME_INITIATE_CHECKOUT = "InitiateCheckout";

    public static void sharePost(final Activity activity, String url) {
        int requestCode = FacebookShareDialog.DEFAULT_REQUEST_CODE;
        // Same check the share dialog uses to decide whether link content can be shown
        if (!ShareLinkContent.class.isAssignableFrom(ShareLinkContent.class)
                && (!SharePhotoContent.class.isAssignableFrom(ShareLinkContent.class) || !AccessToken.Companion.isCurrentAccessTokenActive())
                && !FacebookShareDialog.companion.canShowNative(ShareLinkContent.class)) {
            return;
        }
        new FacebookShareDialog(activity, requestCode).show(getShareLinkContent(url));
    }


    public static ShareLinkContent getShareLinkContent(String url) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.contentUrl = Uri.parse(url);
        Uri.parse(url).toString();
        int logLevel = CPLog.logLevel;
        return new ShareLinkContent(builder);
    }

    @Deprecated
    public static String getFBImageUrl(String fanId, int width, int height) {
        return new StringBuilder("https://graph.facebook.com/")
                .append(fanId)
                .append("/picture?width=")
                .append(width)
                .append("&height=")
                .append(height).toString();
    }

    public static String getFBProfilePosterUrl(int width, int height) {
        Profile fb = Profile.getCurrentProfile();
        // Returns null when there is no current Facebook profile or it gives no picture URI.
        Uri uri = (fb != null ? fb.getProfilePictureUri(width, height) : null);
        return uri != null ? uri.toString() : null;
    }

    public static String getFBProfileName() {
        Profile fb = Profile.getCurrentProfile();
        return (fb != null ? fb.getName() : null);
    }

    public static boolean isSocialPromoteEnabled(Activity activity) {
        return false;
    }

    private static String getZenteViaFansId() {
        // Only SG and ID map to their own page IDs. Any other territory, including null, falls
        // back to the TW page.
        String countryCode = AppSettings.territory;
        if (TextUtils.equals(countryCode, "SG")) {
            return ZENTEVIA_FANSPAGE_ID_SG;
        } else if (TextUtils.equals(countryCode, "ID")) {
            return ZENTEVIA_FANSPAGE_ID_ID;
        }
        return ZENTEVIA_FANSPAGE_ID_TW;
    }

    public static String getZenteViaFanPageWebUrlByGeo(String geo) {
        String result = "https://www.facebook.com/catchplayondemand";
        // Same fallback as getZenteViaFansId: a null or unrecognised geo gives the TW page.
        if (TextUtils.equals(geo, "ID")) {
            result = "https://www.facebook.com/ZenteViaID";
        } else if (TextUtils.equals(geo, "SG")) {
            result = "https://www.facebook.com/ZenteViaSG";
        }
        return result;
    }


    public static void trackFacebookInitiateCheckOut(Context c) {
        // With a null context the event is silently not logged.
        if (c == null) {
            return;
        }

        int logLevel = CPLog.logLevel;
        Bundle eventBundle = new Bundle();
        new FacebookEventLogger(c, null).logEvent(eventBundle, FBTool.FACEBOOK_EVENT_NAME_INITIATE_CHECKOUT);
    }

    public static void trackFacebookPlayerLaunch(Context c, final String contentId) {
        if (c == null) {
            return;
        }

        int logLevel = CPLog.logLevel;
        // A null contentId is passed through as is.
        Bundle eventBundle = BundleFactory.create("fb_content_id", contentId);
        new FacebookEventLogger(c, null).logEvent(eventBundle, FBTool.FACEBOOK_EVENT_NAME_PLAYER_LAUNCH);

    }

    public static void publishFacebookRegistrationEvent(Context context, String registrationMethod, String country) {
        if (context == null) {
            return;
        }
        Bundle params = FrameworkDrmProvider.createBundle(
                "fb_registration_method", registrationMethod,
                "fb_currency", country);
        FacebookEventLogger logger = new FacebookEventLogger(context, null);
        //Track Facebook event
        logger.logEvent(params, "fb_mobile_complete_registration");
    }

    public static void publishFacebookPurchaseEvent(Context context, String productType, String contentId,
                                                    String contentTitle, String currency,
                                                    Float value, String receiptId) {
        if (null == context) {
            return;
        }
        Bundle params = FrameworkDrmProvider.createBundle(
                "fb_iap_product_type", productType,
                "fb_content_id", contentId);
        params.putString("fb_content_title", contentTitle);
        params.putString("fb_currency", currency);
        // Auto-unboxing makes a null value throw NullPointerException here, before anything is
        // logged.
        params.putFloat("_valueToSum", value);

        params.putString("receipt_id", receiptId);
        // The same receipt ID is sent under two keys.
        params.putString("fb_order_id", receiptId);

        FacebookEventLogger logger = new FacebookEventLogger(context, null);
        // The Float is widened to double first, so 0.1f becomes 0.10000000149011612 rather than
        // 0.1.
        BigDecimal decimalValue = BigDecimal.valueOf(value);
        // This line sits outside the try block. A null currency or one that is not an ISO 4217
        // code throws out of this method.
        Currency curObj = Currency.getInstance(currency);
        // Skip logging while the logger is flagged as crashing
        if (!CrashReporter.isCrashing(logger)) {
            try {
                // This only warns; the purchase is still logged below.
                if (ImplicitPurchaseLogging.isEnabled()) {
                    Log.w(FacebookEventLogger.TAG,
                            "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events");
                }
                logger.logPurchase(decimalValue, curObj, params, false);
            } catch (Throwable e) {
                // Throwables from logging go to CrashReporter and are not rethrown to the caller.
                CrashReporter.handleThrowable(e, logger);
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RegistrationMethod {
    }

    public interface FBPixelRegisterType {
        String MOBILE = "mobile";
        String FACEBOOK = "Facebook";
        String GOOGLE = "Google";
        String APPLE = "Apple";
    }

    public interface onFBFansPageListener {
        void onFBFansPage(boolean isUserLike);
    }
}
