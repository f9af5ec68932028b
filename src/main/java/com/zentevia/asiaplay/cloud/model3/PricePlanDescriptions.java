/*
 * Describes how one price plan is presented: price texts, lists of description lines, a purchase
 * tag, promotion tags, terms and two price objects. Gson fills it from JSON, and writeToParcel
 * emits all sixteen fields in one order that the Parcel constructor reads back identically.
 * Strings, string lists, single nested parcelables and a typed list each use a matching pair of
 * Parcel calls, so a field's read call must match its write call as well as its position.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PricePlanDescriptions implements Parcelable {

    @SerializedName("perMonth")
    public String perMonth;
    @SerializedName("vat")
    public String vat;
    @SerializedName("descriptions")
    public List<String> descriptions;
    @SerializedName("purchaseTag")
    public PricePlanTag purchaseTag;
    @SerializedName("promotionTags")
    public List<PricePlanTag> promotionTags;
    @SerializedName("highlight")
    public String highlight;
    @SerializedName("priceBenefit")
    public String priceBenefit;
    @SerializedName("promotionDescription")
    public String promotionDescription;
    @SerializedName("recurringDescriptions")
    public List<String> recurringDescriptions;
    @SerializedName("buttonWording")
    public String buttonWording;
    @SerializedName("termAndConditionTitle")
    public String termAndConditionTitle;
    @SerializedName("termsAndConditions")
    public List<String> termsAndConditions;
    @SerializedName("remark")
    public String remark;
    @SerializedName("originalPrice")
    public GqlPrice originalPrice;
    @SerializedName("calculatedPrice")
    public GqlPrice calculatedPrice;
    @SerializedName("planDetail")
    public String planDetail;


    public PricePlanDescriptions(Parcel in) {
        perMonth = in.readString();
        vat = in.readString();
        // createStringArrayList pairs with writeStringList, and a null list stays null instead of
        // becoming empty.
        descriptions = in.createStringArrayList();
        // The single purchase tag goes through writeParcelable, which stores its class name and
        // needs a loader here.
        purchaseTag = in.readParcelable(PricePlanTag.class.getClassLoader());
        // The promotion tags use writeTypedList, which stores no class names, so they are rebuilt
        // directly by PricePlanTag.CREATOR. Mixing up these two styles on one side would misread
        // the rest of the parcel.
        promotionTags = in.createTypedArrayList(PricePlanTag.CREATOR);
        highlight = in.readString();
        priceBenefit = in.readString();
        promotionDescription = in.readString();
        recurringDescriptions = in.createStringArrayList();
        buttonWording = in.readString();
        termAndConditionTitle = in.readString();
        termsAndConditions = in.createStringArrayList();
        remark = in.readString();
        // Both prices are read with the GqlPrice loader, the original price first and then the
        // calculated one, as they are written.
        originalPrice = in.readParcelable(GqlPrice.class.getClassLoader());
        calculatedPrice = in.readParcelable(GqlPrice.class.getClassLoader());
        planDetail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(perMonth);
        dest.writeString(vat);
        dest.writeStringList(descriptions);
        dest.writeParcelable(purchaseTag, flags);
        dest.writeTypedList(promotionTags);
        dest.writeString(highlight);
        dest.writeString(priceBenefit);
        dest.writeString(promotionDescription);
        dest.writeStringList(recurringDescriptions);
        dest.writeString(buttonWording);
        dest.writeString(termAndConditionTitle);
        dest.writeStringList(termsAndConditions);
        dest.writeString(remark);
        dest.writeParcelable(originalPrice, flags);
        dest.writeParcelable(calculatedPrice, flags);
        dest.writeString(planDetail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PricePlanDescriptions> CREATOR = new Creator<PricePlanDescriptions>() {
        @Override
        public PricePlanDescriptions createFromParcel(Parcel in) {
            return new PricePlanDescriptions(in);
        }

        @Override
        public PricePlanDescriptions[] newArray(int size) {
            return new PricePlanDescriptions[size];
        }
    };
}
