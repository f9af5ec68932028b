/*
 * Holds one payment method: its identifiers, a title and poster, two save-flag booleans, its
 * method types and its transaction info. writeToParcel and the Parcel constructor move the fields
 * in declaration order, with the booleans as single bytes and the list as a typed list. toString
 * prints every field and calls toString on the nested poster, list and transaction info.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlPaymentMethodType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlPaymentMethod implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    @SerializedName("poster")
    public GqlPosters.Poster poster;
    @SerializedName("subCode")
    public String subCode;
    /**
     * savedFlag and savedFlagDisabled are independent booleans; each takes its own byte in the
     * parcel and is read back as true for any nonzero value.
     */
    @SerializedName("savedFlag")
    public boolean savedFlag;
    @SerializedName("savedFlagDisabled")
    public boolean savedFlagDisabled;
    @SerializedName("methodTypes")
    public List<GqlPaymentMethodType> methodTypes;
    @SerializedName("transactionInfo")
    public GqlTransactionInfo transactionInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a debug string with the String fields in single quotes and the rest bare, for example
     * id='7', savedFlag=true; a null string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "GqlPaymentMethod{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", poster=" + poster +
                ", subCode='" + subCode + '\'' +
                ", savedFlag=" + savedFlag +
                ", savedFlagDisabled=" + savedFlagDisabled +
                ", methodTypes=" + methodTypes +
                ", transactionInfo=" + transactionInfo +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.title);
        // poster is a nested GqlPosters.Poster and must be Parcelable; it is written with its
        // class name so readParcelable can find its CREATOR, or as a null marker.
        dest.writeParcelable(this.poster, flags);
        dest.writeString(this.subCode);
        dest.writeByte(this.savedFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.savedFlagDisabled ? (byte) 1 : (byte) 0);
        // methodTypes uses writeTypedList, so GqlPaymentMethodType must be Parcelable. It is read
        // with its CREATOR rather than through ParcelUtils.
        dest.writeTypedList(this.methodTypes);
        dest.writeParcelable(this.transactionInfo, flags);
    }

    public GqlPaymentMethod(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.title = in.readString();
        this.poster = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
        this.subCode = in.readString();
        this.savedFlag = in.readByte() != 0;
        this.savedFlagDisabled = in.readByte() != 0;
        // A null methodTypes was written as a count of -1, so this returns null rather than an
        // empty list.
        this.methodTypes = in.createTypedArrayList(GqlPaymentMethodType.CREATOR);
        this.transactionInfo = in.readParcelable(GqlTransactionInfo.class.getClassLoader());
    }

    public static final Creator<GqlPaymentMethod> CREATOR = new Creator<GqlPaymentMethod>() {
        @Override
        public GqlPaymentMethod createFromParcel(Parcel source) {
            return new GqlPaymentMethod(source);
        }

        @Override
        public GqlPaymentMethod[] newArray(int size) {
            return new GqlPaymentMethod[size];
        }
    };
}
