/*
 * Holds the signed-in account's profile as plain public fields and carries it between Android
 * components as a Parcelable. Every String field starts as an empty string except createdDate,
 * which starts as null. The five-argument setInfo merges edits by overwriting only the arguments
 * that are not empty. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, so adding a field means changing both together.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Me implements Parcelable {
    public String accountId = "";
    public String nickName = "";
    public String cellPhone = "";
    public String email = "";
    public String birthday = "";
    public String gender = "";
    /**
     * Deprecated but still written and read by the parcel code, so removing it here alone would
     * shift every later value in the stream.
     */
    @Deprecated
    public String accountStatus = "";
    public String accountType = "";// 用來判斷主帳號類型, ex: apple,foxconn,asiaplay
    public boolean emailValid = false;// 用來判斷, 目前的Email是否已經驗證了
    public String createdDate;
    public boolean newUser = false;
    public String billingAddress = "";
    public String territory = "";//用戶的國別(Country code)
    public String socialId = "";
    public String billingId = "";

    /**
     * String constants that callers compare accountType against; interface fields are implicitly
     * public static final.
     */
    public interface AccountType {
        String ACCOUNT_TYPE_MOBILE = "asiaplay";
        String ACCOUNT_TYPE_FOXCONN = "foxconn";
        String ACCOUNT_TYPE_APPLE = "apple";
        String ACCOUNT_TYPE_TOPMSO = "topmso";
        String ACCOUNT_TYPE_INDI_HOME = "indihome";
        String ACCOUNT_TYPE_FACEBOOK = "facebook";
        String ACCOUNT_TYPE_GOOGLE = "google";
        String ACCOUNT_TYPE_FIRSTMEDIA = "firstMedia";
    }

    /**
     * Gender is stored as a string code, "1" for male and "0" for female, not as a boolean or
     * enum.
     */
    public interface Gender {
        String MALE = "1";
        String FEMALE = "0";
    }

    public Me() {
    }

    /**
     * Overwrites nickName unconditionally, even with an empty string or null, unlike the
     * five-argument overload.
     */
    public Me setInfo(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * Skips any argument equal to "", so empty inputs keep the current value. A null argument is
     * not equal to "", so it does replace the field with null. Example: setInfo("Ann", "", null,
     * "", "") sets nickName to Ann, keeps cellPhone, and sets email to null.
     */
    public Me setInfo(String nickName, String cellPhone, String email, String dateOfBirth, String address) {
        if (!"".equals(nickName))
            this.nickName = nickName;

        if (!"".equals(cellPhone))
            this.cellPhone = cellPhone;

        if (!"".equals(email))
            this.email = email;

        if (!"".equals(dateOfBirth))
            this.birthday = dateOfBirth;

        if (!"".equals(address))
            this.billingAddress = address;

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.nickName);
        dest.writeString(this.cellPhone);
        dest.writeString(this.email);
        dest.writeString(this.birthday);
        dest.writeString(this.gender);
        dest.writeString(this.accountStatus);
        dest.writeString(this.accountType);
        dest.writeString(this.billingAddress);
        dest.writeString(this.territory);
        dest.writeString(this.socialId);
        dest.writeString(this.billingId);
        // Each boolean travels as one byte, 1 for true and 0 for false, and the constructor
        // decodes it with != 0.
        dest.writeByte(this.emailValid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newUser ? (byte) 1 : (byte) 0);
        // createdDate is written after the two flag bytes and must also be read last.
        dest.writeString(this.createdDate);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; any mismatch misaligns every
     * value that follows.
     */
    public Me(Parcel in) {
        this.accountId = in.readString();
        this.nickName = in.readString();
        this.cellPhone = in.readString();
        this.email = in.readString();
        this.birthday = in.readString();
        this.gender = in.readString();
        this.accountStatus = in.readString();
        this.accountType = in.readString();
        this.billingAddress = in.readString();
        this.territory = in.readString();
        this.socialId = in.readString();
        this.billingId = in.readString();
        this.emailValid = in.readByte() != 0;
        this.newUser = in.readByte() != 0;
        this.createdDate = in.readString();
    }

    /**
     * The Android framework uses this creator to rebuild Me instances from a parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<Me> CREATOR = new Parcelable.Creator<Me>() {
        @Override
        public Me createFromParcel(Parcel source) {
            return new Me(source);
        }

        @Override
        public Me[] newArray(int size) {
            return new Me[size];
        }
    };
}
