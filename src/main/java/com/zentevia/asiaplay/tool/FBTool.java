/*
 * Wraps Facebook SDK calls for sharing links, reading the cached Facebook profile, choosing a
 * territory's fan page, and logging app events. Each of the four event methods returns early on a
 * null context, builds a fresh AppEventsLoggerImpl, and sends a parameter Bundle. Purchases go
 * through logPurchase with a BigDecimal amount and a Currency, inside a CrashShieldHandler check.
 * Territory lookups give the TW page for any code other than SG or ID, null included.
 */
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

import androidx.core.os.BundleKt;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.internal.AutomaticAnalyticsLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.share.widget.ShareDialog;
import com.zentevia.asiaplay.region.RegionSku;

import kotlin.Pair;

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
        // The share dialog's own check whether link content can be shown
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
            return;
        }
        // The dialog is attached to the given activity and shows link content built from url
        // alone.
        new ShareDialog(activity).show(getShareLinkContent(url));
    }


    public static ShareLinkContent getShareLinkContent(String url) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentUrl(Uri.parse(url));
        Uri.parse(url).toString();
        int logLevel = CPLog.logLevel;
        return builder.build();
    }

    @Deprecated
    public static String getFBImageUrl(String fanId, int width, int height) {
        // Concatenates fanId and sizes without URL encoding. For example, id 42 at 200 by 100
        // gives the Graph path 42/picture?width=200&height=100.
        return new StringBuilder("https://graph.facebook.com/")
                .append(fanId)
                .append("/picture?width=")
                .append(width)
                .append("&height=")
                .append(height).toString();
    }

    public static String getFBProfilePosterUrl(int width, int height) {
        Profile fb = Profile.getCurrentProfile();
        // Null when no profile is cached or the SDK returns no picture URI for that size.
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
        // Reads the shared RegionSku territory code. TextUtils.equals accepts null, so an unset
        // territory falls through to the TW id.
        String countryCode = RegionSku.territoryCode;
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
        if (c == null) {
            return;
        }

        int logLevel = CPLog.logLevel;
        Bundle eventBundle = new Bundle();
        // Sends the InitiateCheckout event with an empty parameter Bundle.
        new AppEventsLoggerImpl(c, null, null).logEvent(FBTool.FACEBOOK_EVENT_NAME_INITIATE_CHECKOUT, eventBundle);
    }

    public static void trackFacebookPlayerLaunch(Context c, final String contentId) {
        if (c == null) {
            return;
        }

        int logLevel = CPLog.logLevel;
        // The content id goes under fb_content_id as the only event parameter.
        Bundle eventBundle = BundleKt.bundleOf(new Pair<>("fb_content_id", contentId));
        new AppEventsLoggerImpl(c, null, null).logEvent(FBTool.FACEBOOK_EVENT_NAME_PLAYER_LAUNCH, eventBundle);

    }

    public static void publishFacebookRegistrationEvent(Context context, String registrationMethod, String country) {
        if (context == null) {
            return;
        }
        // The country argument is sent under the fb_currency key alongside the registration
        // method.
        Bundle params = BundleKt.bundleOf(
                new Pair<>("fb_registration_method", registrationMethod),
                new Pair<>("fb_currency", country));
        AppEventsLoggerImpl logger = new AppEventsLoggerImpl(context, null, null);
        //Track Facebook event
        logger.logEvent("fb_mobile_complete_registration", params);
    }

    public static void publishFacebookPurchaseEvent(Context context, String productType, String contentId,
                                                    String contentTitle, String currency,
                                                    Float value, String receiptId) {
        if (null == context) {
            return;
        }
        Bundle params = BundleKt.bundleOf(
                new Pair<>("fb_iap_product_type", productType),
                new Pair<>("fb_content_id", contentId));
        params.putString("fb_content_title", contentTitle);
        params.putString("fb_currency", currency);
        // value is unboxed here and again by BigDecimal.valueOf, so a null Float throws
        // NullPointerException to the caller.
        params.putFloat("_valueToSum", value);

        // The same receipt id is sent under both receipt_id and fb_order_id.
        params.putString("receipt_id", receiptId);
        params.putString("fb_order_id", receiptId);

        AppEventsLoggerImpl logger = new AppEventsLoggerImpl(context, null, null);
        // The float is widened to double before conversion, so 0.1f becomes 0.10000000149011612.
        BigDecimal decimalValue = BigDecimal.valueOf(value);
        // This runs before the crash-shield block. An unknown ISO 4217 code throws
        // IllegalArgumentException, and a null code throws NullPointerException, both reaching the
        // caller.
        Currency curObj = Currency.getInstance(currency);
        // Skip logging while the logger is flagged as crashing
        if (!CrashShieldHandler.isObjectCrashing(logger)) {
            try {
                // The SDK's automatic purchase logging only triggers a warning. The purchase is
                // logged either way.
                if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
                    Log.w(AppEventsLoggerImpl.class.getCanonicalName(),
                            "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events");
                }
                logger.logPurchase(decimalValue, curObj, params, false);
            } catch (Throwable e) {
                // Throwables from logging go to CrashShieldHandler and are not rethrown to the caller.
                CrashShieldHandler.handleThrowable(e, logger);
            }
        }
    }

    /**
     * Source retention means the annotation is discarded at compile time and has no runtime
     * effect.
     */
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
