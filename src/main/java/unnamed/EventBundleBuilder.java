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
    public final Bundle bundle = new Bundle();

    /**
     * Null entries are skipped. A null or empty array gives "". For example, {"a", null, "b"}
     * gives "a,b".
     */
    public static String joinWithComma(String[] strArr) {
        StringBuilder sb = new StringBuilder();
        if (strArr != null && strArr.length > 0) {
            boolean appended = false;
            for (int i = 0; i < strArr.length; i++) {
                String str = strArr[i];
                if (str != null) {
                    if (appended) {
                        sb.append(',');
                    }
                    sb.append(str);
                    appended = true;
                }
            }
        }
        return sb.toString();
    }

    public final void sendEvent(Context context, String str) {
        // With a null context nothing is logged, and no error is raised.
        if (context != null) {
            AnalyticsTrackManager.getInstance().trackEvent(context, str, this.bundle);
        }
    }

    public final void setSeqNumber(Integer num) {
        // A null number leaves seq_number unset. The value is stored as a decimal string, so 7
        // becomes "7".
        if (num != null) {
            this.bundle.putString("seq_number", Integer.toString(num.intValue()));
        }
    }

    public final void setValue(float f) {
        this.bundle.putFloat("value", f);
    }

    public final void setTab(String str) {
        this.bundle.putString("tab", str);
    }

    public final void setType(String str) {
        this.bundle.putString("type", str);
    }

    public final void setUtmMediumNotification() {
        this.bundle.putString("utm_medium", "notification");
    }

    public final void setUtmSourceDirect() {
        this.bundle.putString("utm_source", "direct");
    }

    public final void setWatchButton(String str) {
        this.bundle.putString("watch_btn", str);
    }

    public final void setWidgetTitle(String str) {
        this.bundle.putString("widget_title", str);
    }

    public final void setClickId(String str) {
        // An empty or null id is sent as the text "null", so click_id is always present.
        if (TextUtils.isEmpty(str)) {
            str = "null";
        }
        this.bundle.putString("click_id", str);
    }

    public final void setClickName(String str) {
        // Same rule as click_id: empty becomes the text "null".
        if (TextUtils.isEmpty(str)) {
            str = "null";
        }
        this.bundle.putString("click_name", str);
    }

    public final void setCtaContent(String str) {
        this.bundle.putString("cta_content", str);
    }

    public final void setCtaDescription(String str) {
        this.bundle.putString("cta_description", str);
    }

    public final void setCurations(List list) {
        if (list != null) {
            // Only the first two entries are used, and a missing or empty entry becomes "". For
            // example, ["x"] gives curation_1 "x" and curation_2 "". A null list sets neither key.
            String str2 = (list.isEmpty() || TextUtils.isEmpty((CharSequence) list.get(0))) ? "" : (String) list.get(0);
            String str = (list.size() <= 1 || TextUtils.isEmpty((CharSequence) list.get(1))) ? "" : (String) list.get(1);
            this.bundle.putString("curation_1", str2);
            this.bundle.putString("curation_2", str);
        }
    }

    public final void setCurrency(String str) {
        this.bundle.putString(EventParams.KEY_CURRENCY, str);
    }

    public final void setCurrentSecond(int i) {
        this.bundle.putInt("current_second", i);
    }

    public final void setYesNo(boolean z) {
        // Stored as the strings "1" or "0", not as a boolean.
        this.bundle.putString("yes_no", z ? "1" : "0");
    }

    public final void setItemCategory(String str) {
        this.bundle.putString(EventParams.KEY_ITEM_CATEGORY, str);
    }

    public final void setItemCategory2(String str) {
        this.bundle.putString(EventParams.KEY_ITEM_CATEGORY2, str);
    }

    public final void setItemId(String str) {
        this.bundle.putString(EventParams.KEY_ITEM_ID, str);
    }

    public final void setItemName(String str) {
        this.bundle.putString(EventParams.KEY_ITEM_NAME, str);
    }

    public final void setItemVariant(String str) {
        this.bundle.putString(EventParams.KEY_ITEM_VARIANT, str);
    }

    public final void setLabel(String str) {
        // A null or empty label keeps any label set earlier.
        if (str == null || str.isEmpty()) {
            return;
        }
        this.bundle.putString("label", str);
    }

    public final void setList(String str) {
        this.bundle.putString("list", str);
    }

    public final void setListType(String str) {
        this.bundle.putString("list_type", str);
    }

    public final void setPlaylistId(String str) {
        this.bundle.putString("playlist_id", str);
    }

    public final void setPlaylistName(String str) {
        this.bundle.putString("playlist_name", str);
    }

    public final void setPosition(String str) {
        this.bundle.putString("position", str);
    }

    public final void setPrice(Float f) {
        // A null price leaves the key unset. Otherwise the value is stored as a double.
        if (f != null) {
            this.bundle.putDouble(EventParams.KEY_PRICE, f.doubleValue());
        }
    }

    public final void setProfileId(String str) {
        this.bundle.putString("profile_id", str);
    }

    public final void setProfileName(String str) {
        this.bundle.putString("profile_name", str);
    }

    public final void putParam(String key, String value) {
        // A null key is ignored, but a null value is still stored.
        if (key != null) {
            this.bundle.putString(key, value);
        }
    }

    public final void setQuantity(int i) {
        this.bundle.putInt(EventParams.KEY_QUANTITY, i);
    }

    public final void setScreenName(String str) {
        this.bundle.putString(ScreenName.KEY, str);
    }
}
