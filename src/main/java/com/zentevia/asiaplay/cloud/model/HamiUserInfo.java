/*
 * Profile data built by parseJsonData from an org.json object rather than by Gson, and parcelled
 * as eight plain fields. The source JSONObject is kept only for toString; it is not written to the
 * Parcel, so an instance rebuilt by CREATOR prints "null".
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * Parsed from the user profile JSON; the Hami Pass fields come from its "hamiPassUser" object.
 */
public class HamiUserInfo implements Parcelable {
    public static final String STATUS_ACTIVE = "active";
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {STATUS_UNKNOWN, STATUS_ACTIVE, STATUS_INACTIVE})
    public @interface Status {}

    public static final String STATUS_UNKNOWN = "unknown";
    public static final String STATUS_INACTIVE = "inactive";

    JSONObject jsonObject;
    public String createdDate;
    public String updatedDate;

    public String userId;
    @Status
    public String status;
    public int inactiveFlag;

    public int hamiPassCredit;
    public String activeDate;
    public String inactiveDate;

    public HamiUserInfo() {
    }

    /**
     * Missing keys fall back to an empty string via optString and to 0 via optInt. Example:
     * {"createdDate":"d1","hamiPassUser":{"status":"active","hamiPassCredit":30}} gives status
     * "active", credit 30, inactiveFlag 0, and empty userId, updatedDate and dates.
     */
    public static HamiUserInfo parseJsonData(JSONObject jsonInfo) {
        HamiUserInfo info = new HamiUserInfo();

        info.createdDate = jsonInfo.optString("createdDate");
        info.updatedDate = jsonInfo.optString("updatedDate");
        JSONObject hamiPassUser = jsonInfo.optJSONObject("hamiPassUser");
        // Without a hamiPassUser object the Hami fields keep their defaults: strings null, not
        // empty, and both ints 0, so a null status marks an absent object.
        if (hamiPassUser != null) {
            info.userId = hamiPassUser.optString("userId");
            info.status = hamiPassUser.optString("status");
            info.inactiveFlag = hamiPassUser.optInt("inactiveFlag", 0);
            info.hamiPassCredit = hamiPassUser.optInt("hamiPassCredit", 0);
            info.activeDate = hamiPassUser.optString("activeDate");
            info.inactiveDate = hamiPassUser.optString("inactiveDate");
        }

        info.jsonObject = jsonInfo;
        return info;
    }

    @Override
    public String toString() {
        return jsonObject != null ? jsonObject.toString() : "null";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
        dest.writeString(userId);
        dest.writeString(status);
        dest.writeInt(inactiveFlag);
        dest.writeInt(hamiPassCredit);
        dest.writeString(activeDate);
        dest.writeString(inactiveDate);
    }

    public HamiUserInfo(Parcel in) {
        createdDate = in.readString();
        updatedDate = in.readString();
        userId = in.readString();
        status = in.readString();
        inactiveFlag = in.readInt();
        hamiPassCredit = in.readInt();
        activeDate = in.readString();
        inactiveDate = in.readString();
    }

    public static final Creator<HamiUserInfo> CREATOR = new Creator<HamiUserInfo>() {
        @Override
        public HamiUserInfo createFromParcel(Parcel in) {
            return new HamiUserInfo(in);
        }

        @Override
        public HamiUserInfo[] newArray(int size) {
            return new HamiUserInfo[size];
        }
    };
}
