/*
 * Builds the parameter Bundle for one analytics event: callers fill fields through typed setters,
 * then call sendEvent, which passes the bundle to AnalyticsTrackManager. Setters differ on missing
 * input. Some skip the key, some store the text "null", and most store the value as given.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.analytics.ScreenName;

import java.util.List;

/**
 * Collects analytics parameters into one Bundle. Each setter overwrites its key, and sendEvent
 * sends whatever the bundle holds at that moment.
 */
public final class EventBundleBuilder {
    /**
     * Nothing here ever clears this bundle, so values set before one sendEvent are still there for
     * the next unless a setter overwrites them.
     */
    public final Bundle bundle = new Bundle();

    /**
     * Joins the non-null entries with commas and leaves no empty slot for nulls: {"a", null, "b"}
     * gives "a,b"; a null array, an empty array and an all-null array each give "".
     */
    public static String joinWithComma(String[] values) {
        StringBuilder sb = new StringBuilder();
        if (values != null && values.length > 0) {
            boolean appended = false;
            for (int i = 0; i < values.length; i++) {
                String value = values[i];
                if (value != null) {
                    // The appended flag, not i > 0, decides the separator, so a null first entry
                    // adds no leading comma: {null, "b"} gives "b".
                    if (appended) {
                        sb.append(',');
                    }
                    sb.append(value);
                    appended = true;
                }
            }
        }
        return sb.toString();
    }

    public final void sendEvent(Context context, String eventName) {
        // A null context drops the event without any error.
        if (context != null) {
            AnalyticsTrackManager.getInstance().trackEvent(context, eventName, this.bundle);
        }
    }

    public final void setSeqNumber(Integer seqNumber) {
        // Null leaves any earlier seq_number in place; the number is stored as text, so 7 becomes
        // "7".
        if (seqNumber != null) {
            this.bundle.putString("seq_number", Integer.toString(seqNumber.intValue()));
        }
    }

    public final void setValue(float value) {
        this.bundle.putFloat("value", value);
    }

    public final void setTab(String tab) {
        this.bundle.putString("tab", tab);
    }

    public final void setType(String type) {
        this.bundle.putString("type", type);
    }

    public final void setUtmMediumNotification() {
        this.bundle.putString("utm_medium", "notification");
    }

    public final void setUtmSourceDirect() {
        this.bundle.putString("utm_source", "direct");
    }

    public final void setWatchButton(String watchButton) {
        this.bundle.putString("watch_btn", watchButton);
    }

    public final void setWidgetTitle(String widgetTitle) {
        this.bundle.putString("widget_title", widgetTitle);
    }

    public final void setClickId(String clickId) {
        // Both null and "" are stored as the literal text "null", so click_id is always present
        // after this call.
        if (TextUtils.isEmpty(clickId)) {
            clickId = "null";
        }
        this.bundle.putString("click_id", clickId);
    }

    public final void setClickName(String clickName) {
        // Same rule as setClickId: null or empty input is stored as "null".
        if (TextUtils.isEmpty(clickName)) {
            clickName = "null";
        }
        this.bundle.putString("click_name", clickName);
    }

    public final void setCtaContent(String ctaContent) {
        this.bundle.putString("cta_content", ctaContent);
    }

    public final void setCtaDescription(String ctaDescription) {
        this.bundle.putString("cta_description", ctaDescription);
    }

    public final void setCurations(List list) {
        // A null list writes neither key; otherwise both keys are written, with "" for a missing
        // or empty entry, so ["drama"] gives curation_1 "drama" and curation_2 "", and entries
        // past the second are ignored.
        if (list != null) {
            String curation1 = (list.isEmpty() || TextUtils.isEmpty((CharSequence) list.get(0))) ? "" : (String) list.get(0);
            String curation2 = (list.size() <= 1 || TextUtils.isEmpty((CharSequence) list.get(1))) ? "" : (String) list.get(1);
            this.bundle.putString("curation_1", curation1);
            this.bundle.putString("curation_2", curation2);
        }
    }

    public final void setCurrency(String currency) {
        this.bundle.putString(EventParams.KEY_CURRENCY, currency);
    }

    public final void setCurrentSecond(int currentSecond) {
        this.bundle.putInt("current_second", currentSecond);
    }

    public final void setYesNo(boolean yes) {
        // The flag is stored as the text "1" or "0", not as a boolean.
        this.bundle.putString("yes_no", yes ? "1" : "0");
    }

    public final void setItemCategory(String itemCategory) {
        this.bundle.putString(EventParams.KEY_ITEM_CATEGORY, itemCategory);
    }

    public final void setItemCategory2(String itemCategory2) {
        this.bundle.putString(EventParams.KEY_ITEM_CATEGORY2, itemCategory2);
    }

    public final void setItemId(String itemId) {
        this.bundle.putString(EventParams.KEY_ITEM_ID, itemId);
    }

    public final void setItemName(String itemName) {
        this.bundle.putString(EventParams.KEY_ITEM_NAME, itemName);
    }

    public final void setItemVariant(String itemVariant) {
        this.bundle.putString(EventParams.KEY_ITEM_VARIANT, itemVariant);
    }

    public final void setLabel(String label) {
        // Unlike setClickId, a null or empty label writes nothing and keeps any earlier label.
        if (label == null || label.isEmpty()) {
            return;
        }
        this.bundle.putString("label", label);
    }

    public final void setList(String list) {
        this.bundle.putString("list", list);
    }

    public final void setListType(String listType) {
        this.bundle.putString("list_type", listType);
    }

    public final void setPlaylistId(String playlistId) {
        this.bundle.putString("playlist_id", playlistId);
    }

    public final void setPlaylistName(String playlistName) {
        this.bundle.putString("playlist_name", playlistName);
    }

    public final void setPosition(String position) {
        this.bundle.putString("position", position);
    }

    public final void setPrice(Float price) {
        // The Float is widened to double, so the price must be read back with getDouble, and 9.99f
        // arrives as 9.989999771118164; null leaves the key unchanged.
        if (price != null) {
            this.bundle.putDouble(EventParams.KEY_PRICE, price.doubleValue());
        }
    }

    public final void setProfileId(String profileId) {
        this.bundle.putString("profile_id", profileId);
    }

    public final void setProfileName(String profileName) {
        this.bundle.putString("profile_name", profileName);
    }

    public final void putParam(String key, String value) {
        // A null key is ignored, but a null value is still stored under a non-null key.
        if (key != null) {
            this.bundle.putString(key, value);
        }
    }

    public final void setQuantity(int quantity) {
        this.bundle.putInt(EventParams.KEY_QUANTITY, quantity);
    }

    public final void setScreenName(String screenName) {
        this.bundle.putString(ScreenName.KEY, screenName);
    }
}
