/*
 * Describes one login choice that Gson parses, with display flags, a nested grant binding and two
 * periods kept as strings, and parcels it in a fixed order. The constructor and writeToParcel must
 * both follow the same sequence: two strings, three flag bytes, the binding, then two strings.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlLoginOption implements Parcelable {

    /*
    登入的類型
     */
    @SerializedName("grantType")

    public String grantType;

    /*
    登入的客制化名稱
     */
    @SerializedName("title")

    public String title;

    /*
    是否聚焦在此選項上
     */
    @SerializedName("focused")

    public boolean focused;

    /*
    是否設定為登入主要選項
     */
    @SerializedName("highlight")

    public boolean highlight;

    //	是否無聲登入
    @SerializedName("silentSupported")

    public boolean silentSupported;


    /**
     * Parceled as a nested Parcelable between the flag bytes and the period strings; a null
     * binding round-trips as null.
     */
    @SerializedName("binding")

    public GqlGrantBinding binding;

    //	睡眠的時間閥值(超過就不能用silent login自動重登入)
    @SerializedName("expiryPeriod")

    public String expiryPeriod;

    //在長睡後，需重新背景登入
    //在首次登入成功前，封鎖交易功能的首次登入或刷新token的等待時間；超過後開放交易功能等待重試
    @SerializedName("retryPeriod")

    public String retryPeriod;

    /**
     * Rebuilds an option by reading the fields in the exact sequence writeToParcel uses.
     */
    public GqlLoginOption(Parcel in) {
        grantType = in.readString();
        title = in.readString();
        // Each flag is one byte and reads true when non-zero, taken in the order focused,
        // highlight, silentSupported.
        focused = in.readByte() != 0;
        highlight = in.readByte() != 0;
        silentSupported = in.readByte() != 0;
        binding = in.readParcelable(GqlGrantBinding.class.getClassLoader());
        expiryPeriod = in.readString();
        retryPeriod = in.readString();
    }

    /**
     * No-argument constructor for building an option in code; strings and binding start null and
     * flags start false.
     */
    public GqlLoginOption() {
    }

    public static final Creator<GqlLoginOption> CREATOR = new Creator<GqlLoginOption>() {
        @Override
        public GqlLoginOption createFromParcel(Parcel in) {
            return new GqlLoginOption(in);
        }

        @Override
        public GqlLoginOption[] newArray(int size) {
            return new GqlLoginOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(grantType);
        dest.writeString(title);
        dest.writeByte((byte) (focused ? 1 : 0));
        dest.writeByte((byte) (highlight ? 1 : 0));
        dest.writeByte((byte) (silentSupported ? 1 : 0));
        dest.writeParcelable(binding, flags);
        dest.writeString(expiryPeriod);
        dest.writeString(retryPeriod);
    }
}
