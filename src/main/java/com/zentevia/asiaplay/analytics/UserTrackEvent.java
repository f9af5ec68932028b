/*
 * Collects analytics parameters for one event in a Bundle and sends them through
 * AnalyticsTrackManager. Each setter writes one or two keys and returns the same object, so calls
 * chain until track is called with a Context and event name. Writing a key again replaces the
 * earlier value. Some setters skip null or empty input and keep any earlier value, while others
 * store null or a "null" placeholder. Booleans are stored as int 0/1 for some keys and as string
 * "0"/"1" for others, so each key keeps its own encoding.
 */
package com.zentevia.asiaplay.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.analytics.ScreenName;

import java.util.List;

@SuppressWarnings("unused")
public class UserTrackEvent {
    /**
     * Shared by every setter and passed as-is to track, not copied, so direct edits by callers
     * also reach the tracked event.
     */
    public Bundle bundle;

    public UserTrackEvent() {
        bundle = new Bundle();
    }

    public UserTrackEvent setErrorCode(String value) {
        bundle.putString("error_code", value);
        return this;
    }

    public UserTrackEvent setWidgetTitle(String value) {
        bundle.putString("widget_title", value);
        return this;
    }

    public UserTrackEvent setErrorMessage(String value) {
        bundle.putString("error_message", value);
        return this;
    }

    public UserTrackEvent setWidgetType(String value) {
        bundle.putString("widget_type", value);
        return this;
    }

    public UserTrackEvent setErrorType(String value) {
        bundle.putString("error_type", value);
        return this;
    }

    public UserTrackEvent setGenre(String value) {
        bundle.putString("genre", value);
        return this;
    }

    /**
     * Bundle's copy constructor copies the mappings shallowly: later setter calls do not change
     * the copy, but values such as the items Bundle array are shared.
     */
    public Bundle copyBundle() {
        return new Bundle(bundle);
    }

    public UserTrackEvent setIndex(String value) {
        bundle.putString(EventParams.KEY_INDEX, value);
        return this;
    }

    /**
     * A null value leaves "info_changed" absent; true is stored as int 1 and false as int 0.
     */
    public UserTrackEvent setInfoChanged(Boolean value) {
        if (value != null)
            bundle.putInt("info_changed", value ? 1 : 0);
        return this;
    }

    /**
     * Stored as the string "1" or "0", unlike the int encoding used by setInfoChanged and
     * setSuccess.
     */
    public UserTrackEvent setYesNo(boolean value) {
        bundle.putString("yes_no", value ? "1" : "0");
        return this;
    }

    public UserTrackEvent setItemCategory(String value) {
        bundle.putString(EventParams.KEY_ITEM_CATEGORY, value);
        return this;
    }

    public UserTrackEvent setItemCategory2(String value) {
        bundle.putString(EventParams.KEY_ITEM_CATEGORY2, value);
        return this;
    }

    public UserTrackEvent setItemId(String value) {
        bundle.putString(EventParams.KEY_ITEM_ID, value);
        return this;
    }

    public UserTrackEvent setItemName(String value) {
        bundle.putString(EventParams.KEY_ITEM_NAME, value);
        return this;
    }

    public UserTrackEvent setItemVariant(String value) {
        bundle.putString(EventParams.KEY_ITEM_VARIANT, value);
        return this;
    }

    /**
     * Each item is its own Bundle, stored together as a parcelable array under the items key.
     */
    public UserTrackEvent setItems(Bundle[] value) {
        bundle.putParcelableArray(EventParams.KEY_ITEMS, value);
        return this;
    }

    /**
     * Null or empty input is skipped, so a label set by an earlier call stays in place.
     */
    public UserTrackEvent setLabel(String value) {
        if (value != null && !value.isEmpty())
            bundle.putString("label", value);
        return this;
    }

    public UserTrackEvent setList(String value) {
        bundle.putString("list", value);
        return this;
    }

    public UserTrackEvent setListType(String value) {
        bundle.putString("list_type", value);
        return this;
    }

    @Deprecated
    public UserTrackEvent setMessageId(String value) {
        bundle.putString("message_id", value);
        return this;
    }

    @Deprecated
    public UserTrackEvent setMessageName(String value) {
        bundle.putString("message_name", value);
        return this;
    }

    public UserTrackEvent setMethod(String value) {
        bundle.putString(EventParams.KEY_METHOD, value);
        return this;
    }

    public UserTrackEvent setMode(String value) {
        if (value != null && !value.isEmpty())
            bundle.putString("mode", value);
        return this;
    }

    /**
     * The same value goes under both "order_id" and the transaction id key; a later
     * setTransactionId call replaces only the second.
     */
    public UserTrackEvent setOrderId(String value) {
        bundle.putString("order_id", value);
        bundle.putString(EventParams.KEY_TRANSACTION_ID, value);
        return this;
    }

    public UserTrackEvent setPaymentChannelCode(String value) {
        bundle.putString("payment_channel_code", value);
        return this;
    }

    public UserTrackEvent setPlaylistId(String value) {
        bundle.putString("playlist_id", value);
        return this;
    }

    public UserTrackEvent setPlaylistName(String value) {
        bundle.putString("playlist_name", value);
        return this;
    }

    public UserTrackEvent setAdId(String value) {
        bundle.putString("ad_id", value);
        return this;
    }

    public UserTrackEvent setPodIndex(String value) {
        bundle.putString("pod_index", value);
        return this;
    }

    public UserTrackEvent setAdList(String value) {
        bundle.putString("adlist", value);
        return this;
    }

    public UserTrackEvent setPodPosition(String value) {
        bundle.putString("pod_position", value);
        return this;
    }

    public UserTrackEvent setAdSystem(String value) {
        bundle.putString("ad_system", value);
        return this;
    }

    public UserTrackEvent setPodTimeOffset(String value) {
        bundle.putString("pod_timeoffset", value);
        return this;
    }

    /**
     * The array is flattened with join, so a null or empty array stores an empty string rather
     * than leaving the key out.
     */
    public UserTrackEvent setAdWrapperCreativeIds(String[] value) {
        bundle.putString("ad_wrapper_creative_id", join(value));
        return this;
    }

    public UserTrackEvent setPosition(String value) {
        bundle.putString("position", value);
        return this;
    }

    public UserTrackEvent setAdWrapperIds(String[] value) {
        bundle.putString("ad_wrapper_id", join(value));
        return this;
    }

    /**
     * Integer.toString gives the string "1" or "0", the same form as setYesNo.
     */
    public UserTrackEvent setPreview(boolean value) {
        bundle.putString("preview", Integer.toString(value ? 1 : 0));
        return this;
    }

    public UserTrackEvent setResponseCode(String value) {
        bundle.putString("response_code", value);
        return this;
    }

    public UserTrackEvent setPreviousMode(String value) {
        if (value != null && !value.isEmpty())
            bundle.putString("previous_mode", value);
        return this;
    }

    public UserTrackEvent setButtonName(String value) {
        bundle.putString("button_name", value);
        return this;
    }

    /**
     * The Float is widened to a double before storing; null leaves the price key absent.
     */
    public UserTrackEvent setPrice(Float value) {
        if (value != null)
            bundle.putDouble(EventParams.KEY_PRICE, value);
        return this;
    }

    public UserTrackEvent setCastId(String value) {
        bundle.putString("cast_id", value);
        return this;
    }

    public UserTrackEvent setProfileId(String value) {
        bundle.putString("profile_id", value);
        return this;
    }

    public UserTrackEvent setCastName(String value) {
        bundle.putString("cast_name", value);
        return this;
    }

    public UserTrackEvent setProfileName(String value) {
        bundle.putString("profile_name", value);
        return this;
    }

    public UserTrackEvent setChatroomDefault(Boolean value) {
        if (value != null)
            bundle.putString("chatroom_default", value ? "1" : "0");
        return this;
    }

    /**
     * Writes an arbitrary key; a null key is ignored, but a null value is stored under a non-null
     * key.
     */
    public UserTrackEvent putParam(String paramKey, String paramValue) {
        if (paramKey != null)
            bundle.putString(paramKey, paramValue);
        return this;
    }

    public UserTrackEvent setChatroomEnable(Boolean value) {
        if (value != null) bundle.putString("chatroom_enable", value ? "1" : "0");
        return this;
    }

    public UserTrackEvent setQuantity(int value) {
        bundle.putInt(EventParams.KEY_QUANTITY, value);
        return this;
    }

    public UserTrackEvent setCheckoutOption(String value) {
        bundle.putString("checkout_option", value);
        return this;
    }

    public UserTrackEvent setScreenName(String value) {
        bundle.putString(ScreenName.KEY, value);
        return this;
    }

    public UserTrackEvent setCheckoutStep(Integer value) {
        if (value != null) bundle.putInt("checkout_step", value);
        return this;
    }

    /**
     * With a null context nothing is sent and no error is raised; the builder's own bundle
     * instance is handed to the manager.
     */
    public void track(Context context, String eventName) {
        if (context != null)
            AnalyticsTrackManager.getInstance().trackEvent(context, eventName, bundle);
    }

    public UserTrackEvent setClickId(String value) {
        // Null or empty input is replaced by the literal string "null", so "click_id" is always
        // present after this call.
        String _value = TextUtils.isEmpty(value) ? "null" : value;
        bundle.putString("click_id", _value);
        return this;
    }

    /**
     * Stored as a decimal string, for example 7 becomes "7"; null leaves the key absent.
     */
    public UserTrackEvent setSeqNumber(Integer value) {
        if (value != null)
            this.bundle.putString("seq_number", Integer.toString(value));
        return this;
    }

    public UserTrackEvent setClickName(String value) {
        // Same placeholder rule as setClickId: null or empty becomes the string "null".
        String _value = TextUtils.isEmpty(value) ? "null" : value;
        bundle.putString("click_name", _value);
        return this;
    }

    public UserTrackEvent setSessionId(String value) {
        bundle.putString("session_id", value);
        return this;
    }

    public UserTrackEvent setConfigStrategy(String value) {
        if (value != null) bundle.putString("config_strategy", value);
        return this;
    }

    /**
     * Stores a float under the literal key "value"; the Double overload writes a double under
     * EventParams.KEY_VALUE instead.
     */
    public UserTrackEvent setValue(float value) {
        bundle.putFloat("value", value);
        return this;
    }

    public UserTrackEvent setContent(String value) {
        bundle.putString(EventParams.KEY_CONTENT, value);
        return this;
    }

    public UserTrackEvent setStickerId(String value) {
        if (value != null) bundle.putString("sticker_id", value);
        return this;
    }

    public UserTrackEvent setCreativeId(String value) {
        bundle.putString("creative_id", value);
        return this;
    }

    public UserTrackEvent setSuccess(Boolean value) {
        if (value != null) bundle.putInt(EventParams.Success.KEY, value ? 1 : 0);
        return this;
    }

    public UserTrackEvent setCreativeName(String value) {
        bundle.putString("creative_name", value);
        return this;
    }

    public UserTrackEvent setTab(String value) {
        bundle.putString("tab", value);
        return this;
    }

    public UserTrackEvent setCtaContent(String value) {
        bundle.putString("cta_content", value);
        return this;
    }

    public UserTrackEvent setTransactionId(String value) {
        bundle.putString(EventParams.KEY_TRANSACTION_ID, value);
        return this;
    }

    public UserTrackEvent setCtaDescription(String value) {
        bundle.putString("cta_description", value);
        return this;
    }

    /**
     * Null leaves the key absent, unlike the float overload, which always writes.
     */
    public UserTrackEvent setValue(Double value) {
        if (value != null) bundle.putDouble(EventParams.KEY_VALUE, value);
        return this;
    }

    public UserTrackEvent setCuration3(String value) {
        if (value != null) bundle.putString("curation_3", value);
        return this;
    }

    public UserTrackEvent setType(String value) {
        bundle.putString("type", value);
        return this;
    }

    /**
     * Only the first two list entries are used; entries after the second are ignored, and
     * curation_3 has its own setter.
     */
    public UserTrackEvent setCurations(List<String> value) {
        if (value != null) {
            String v1 = "", v2 = "";
            // A missing, null or empty entry becomes "", so both keys are written whenever the
            // list is non-null; for example ["drama"] gives curation_1 "drama" and curation_2 "".
            if (!value.isEmpty() && !TextUtils.isEmpty(value.get(0))) v1 = value.get(0);
            if (value.size() > 1 && !TextUtils.isEmpty(value.get(1))) v2 = value.get(1);
            bundle.putString("curation_1", v1);
            bundle.putString("curation_2", v2);
        }
        return this;
    }

    public UserTrackEvent setUtmMedium(String value) {
        bundle.putString("utm_medium", value);
        return this;
    }

    public UserTrackEvent setCurrency(String value) {
        bundle.putString(EventParams.KEY_CURRENCY, value);
        return this;
    }

    public UserTrackEvent setUtmSource(String value) {
        bundle.putString("utm_source", value);
        return this;
    }

    public UserTrackEvent setCurrentSecond(int value) {
        bundle.putInt("current_second", value);
        return this;
    }

    public UserTrackEvent setVideoQuality(String value) {
        bundle.putString("video_quality", value);
        return this;
    }

    public UserTrackEvent setDeepLinkSource(String value) {
        bundle.putString(EventParams.KEY_DEEP_LINK_SOURCE, value);
        return this;
    }

    public UserTrackEvent setWatchButton(String value) {
        bundle.putString("watch_btn", value);
        return this;
    }


    /**
     * Joins the non-null strings with commas and never puts a comma after the last non-null entry;
     * a null or empty array gives "".
     */
    public static String join(String[] strings) {
        StringBuilder sb = new StringBuilder();
        if (strings != null && strings.length > 0) {
            // Trailing nulls are stepped over to find the last non-null index; for ["a", null,
            // "b", null] lastIndex ends at 2, giving "a,b". The walk stops at index 0, so [null,
            // null] appends nothing.
            int lastIndex = strings.length - 1;
            while (lastIndex > 0 && strings[lastIndex] == null) lastIndex--;
            for (int i = 0; i < strings.length; i++) {
                String value = strings[i];
                if (value != null) {
                    sb.append(value);
                    // Empty strings are kept, so ["", "b"] gives ",b". A leading null is skipped
                    // without a comma, so [null, "a"] gives "a".
                    if (i < lastIndex) sb.append(',');
                }
            }
        }
        return sb.toString();
    }
}
