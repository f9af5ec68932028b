/*
 * Carries the result of parsing one link: the target page, a key value whose meaning depends on
 * the page, optional fields for awards, curation lists, promo codes and redirects, and the link's
 * query parameters. It can be passed through a Parcel, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. The page travels by enum
 * name, and the parameters map travels as a count followed by key/value pairs.
 */
package com.zentevia.asiaplay.commonlib.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used to describe the deep link info.
 */
public class DeepLinkInfo implements Parcelable {
    /**
     * Defaults to NONE, so a link that no parser branch recognises still yields a non-null page,
     * and so does a parcel whose page name is missing or unknown.
     */
    public DeepLinkPage deepLinkPage = DeepLinkPage.NONE;
    /**
     * Main id of the target, read from a path segment or a query value depending on deepLinkPage;
     * for example, a tab name for TAB or the keyword for SEARCH_RESULT.
     */
    public String keyValue;

    public String language;

    public String personName;

    public String awardYear;
    public String awardName;
    public String itemName;

    public String tabType;

    /**
     * Repeated query values: the args values for CURATION_LIST, or the videoId values for
     * ADD_TO_MY_LIST and NOTIFY_ME; otherwise left null.
     */
    public List<String> arguments;

    public String originalUrl;

    public String promoCode;

    public String redirectUrl;

    /**
     * Maps each query name to its first value; writeToParcel reads its size, so it must stay
     * non-null.
     */
    public HashMap<String, String> parameters = new HashMap<>();

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DeepLinkInfo{");
        sb.append("deepLinkPage=").append(deepLinkPage);
        sb.append(", keyValue='").append(keyValue).append('\'');
        sb.append(", language='").append(language).append('\'');
        sb.append(", name='").append(personName).append('\'');
        sb.append(", awardYear='").append(awardYear).append('\'');
        sb.append(", awardName='").append(awardName).append('\'');
        sb.append(", itemName='").append(itemName).append('\'');
        sb.append(", tabType='").append(tabType).append('\'');
        sb.append(", arguments=").append(arguments);
        sb.append(", originalUrl='").append(originalUrl).append('\'');
        sb.append(", promoCode='").append(promoCode).append('\'');
        sb.append(", parameters=").append(parameters);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The page is sent by name, and null is written when the field itself is null.
        dest.writeString(deepLinkPage != null ? deepLinkPage.name() : null);
        dest.writeString(keyValue);
        dest.writeString(language);
        dest.writeString(personName);
        dest.writeString(awardYear);
        dest.writeString(awardName);
        dest.writeString(itemName);
        dest.writeString(tabType);
        // A null list is written as null, and createStringArrayList returns null for it on the
        // reading side.
        dest.writeStringList(arguments);
        dest.writeString(originalUrl);
        dest.writeString(promoCode);
        dest.writeString(redirectUrl);
        // The count goes first so createFromParcel knows how many pairs follow; for example, {a=1}
        // is written as 1, "a", "1".
        dest.writeInt(parameters.size());
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<DeepLinkInfo> CREATOR = new Creator<DeepLinkInfo>() {
        @Override
        public DeepLinkInfo createFromParcel(Parcel in) {
            DeepLinkInfo info = new DeepLinkInfo();
            String pageStr = in.readString();
            DeepLinkPage page;
            // valueOf throws IllegalArgumentException for a name that is not among the constants;
            // that case, like a null name, falls back to NONE on the next line.
            try {
                page = pageStr != null ? DeepLinkPage.valueOf(pageStr) : null;
            } catch (IllegalArgumentException e) {
                page = null;
            }
            info.deepLinkPage = page != null ? page : DeepLinkPage.NONE;
            // Reads must follow exactly the order writeToParcel used, because reordering either
            // side shifts every later field.
            info.keyValue = in.readString();
            info.language = in.readString();
            info.personName = in.readString();
            info.awardYear = in.readString();
            info.awardName = in.readString();
            info.itemName = in.readString();
            info.tabType = in.readString();
            info.arguments = in.createStringArrayList();
            info.originalUrl = in.readString();
            info.promoCode = in.readString();
            info.redirectUrl = in.readString();
            int parametersSize = in.readInt();
            for (int i =0; i< parametersSize; i++) {
                // Java evaluates arguments left to right, so the first readString is the key and
                // the second is the value, matching the write order.
                info.parameters.put(in.readString(), in.readString());
            }
            return info;
        }

        @Override
        public DeepLinkInfo[] newArray(int size) {
            return new DeepLinkInfo[size];
        }
    };
}
