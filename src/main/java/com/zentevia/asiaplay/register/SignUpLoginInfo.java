/*
 * Mutable holder of sign-up and login state passed between the flow's steps, made Parcelable so it
 * can travel inside an Intent or Bundle. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, since Parcel data carries no field names. accountKind and
 * extraData are flattened to strings, and booleans to single bytes.
 */
package com.zentevia.asiaplay.register;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model.BackEndAccessToken;
import com.zentevia.asiaplay.cloud.model.Order;

import org.json.JSONObject;

public class SignUpLoginInfo implements Parcelable {

    public boolean isNewAccount = false;
    public boolean isVerified = false;
    public boolean isPhoneVerified = false;
    public BackEndAccessToken accessToken;
    public String account;
    public String phoneNumber;
    public String password;
    public String nickname;
    public String activationCode;
    public String name;
    public String countryCode;
    public String referralCode;
    public boolean isPolicyAgreed;
    public JSONObject extraData;
    public RegisterFlowController$AccountKind accountKind;
    public boolean isGuest;
    public Order order;
    public Intent intent;
    public boolean finished;

    public SignUpLoginInfo() {
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * No method clears the flag; only assigning finished directly resets it.
     */
    public void markFinished() {
        this.finished = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as 1 or 0 bytes; the reader treats any non-zero byte as true.
        dest.writeByte(this.isNewAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPhoneVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.account);
        dest.writeString(this.password);
        dest.writeString(this.countryCode);

        dest.writeString(this.phoneNumber);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeByte(this.isPolicyAgreed ? (byte) 1 : (byte) 0);
        dest.writeString(this.activationCode);
        dest.writeParcelable(this.order, flags);
        dest.writeParcelable(this.accessToken, flags);
        dest.writeByte(this.isGuest ? (byte) 1 : (byte) 0);
        dest.writeString(this.referralCode);
        // The enum travels by its constant name, e.g. GOOGLE, and null stays null.
        dest.writeString(accountKind != null ? accountKind.name() : null);
        // extraData is written as its JSON text and rebuilt on read.
        dest.writeString(extraData != null ? extraData.toString() : null);
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.intent, flags);
    }

    public SignUpLoginInfo(Parcel in) {
        this.isNewAccount = in.readByte() != 0;
        this.isVerified = in.readByte() != 0;
        this.isPhoneVerified = in.readByte() != 0;
        this.account = in.readString();
        this.password = in.readString();
        this.countryCode = in.readString();

        this.phoneNumber = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.isPolicyAgreed = in.readByte() != 0;
        this.activationCode = in.readString();
        // Passing the model class's loader lets the Parcel find the nested Parcelable's class.
        this.order = in.readParcelable(Order.class.getClassLoader());
        this.accessToken = in.readParcelable(BackEndAccessToken.class.getClassLoader());
        this.isGuest = in.readByte() != 0;
        this.referralCode = in.readString();
        // Both strings are read before either is parsed, so the read position stays in step with
        // writeToParcel whatever the parse outcome.
        String accountKindText = in.readString();
        String extraDataText = in.readString();
        if (null != accountKindText) {
            try {
                // An unknown name makes valueOf throw; the catch leaves accountKind null.
                accountKind = RegisterFlowController$AccountKind.valueOf(accountKindText);
            } catch (Exception ex) {
                // ignore error
            }
        }

        if (null != extraDataText) {
            try {
                // Malformed JSON text leaves extraData null instead of failing the unparcel.
                extraData = new JSONObject(extraDataText);
            } catch (Exception ex) {
                // ignore exception
            }
        }

        this.finished = in.readByte() != 0;
        this.intent = in.readParcelable(Intent.class.getClassLoader());
    }

    public static final Creator<SignUpLoginInfo> CREATOR = new Creator<SignUpLoginInfo>() {
        @Override
        public SignUpLoginInfo createFromParcel(Parcel source) {
            return new SignUpLoginInfo(source);
        }

        @Override
        public SignUpLoginInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new SignUpLoginInfo[size];
        }
    };

}
