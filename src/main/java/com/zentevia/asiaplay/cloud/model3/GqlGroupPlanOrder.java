/*
 * Holds one group-plan order that Gson fills from the JSON keys named in the annotations, and
 * carries it across a Parcel. writeToParcel and the Parcel constructor move the same twelve fields
 * in the same order. Booleans travel as single bytes, the price plan as a nested Parcelable and
 * the status enum as its constant name. Any field that is added or moved must change both methods
 * together.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;

import com.google.gson.annotations.SerializedName;

public class GqlGroupPlanOrder implements Parcelable {

    //訂單編號
    @SerializedName("orderNumber")

    public String orderNumber;

    //產品啟用日期
    @SerializedName("activeDate")

    public String activeDate;

    //訂單起訖日 (服務開始日)
    @SerializedName("startDate")

    public String startDate;

    //訂單起訖日 (服務結束日)
    @SerializedName("endDate")

    public String endDate;

    //是否為定期訂單
    @SerializedName("isRecurring")

    public boolean isRecurring;

    //使用者是否可取消定期訂單
    @SerializedName("userCancelable")

    public String userCancelable;

    //方案價格資訊
    @SerializedName("pricePlan")

    public GqlPricePlan pricePlan;

    //promotion code
    @SerializedName("promotionCode")

    public String promotionCode;


    @SerializedName("programId")

    public String programId;

    //配信期間
    @SerializedName("servicePeriodNotice")

    public String servicePeriodNotice;

    //該方案是否為團客方案
    @SerializedName("isGroupPlan")

    public boolean isGroupPlan;

    /**
     * Parceled as its enum name string rather than as a Parcelable, so the reader rebuilds it with
     * valueOf.
     */
    @SerializedName("status")

    public GqlOrderStatus status;

    /**
     * Reads each field in exactly the order writeToParcel wrote it; one read out of place would
     * shift every later value.
     */
    public GqlGroupPlanOrder(Parcel in) {
        orderNumber = in.readString();
        activeDate = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        // Each boolean is one byte, written as 1 or 0, so any non-zero byte reads back as true.
        isRecurring = in.readByte() != 0;
        userCancelable = in.readString();
        pricePlan = in.readParcelable(GqlPricePlan.class.getClassLoader());
        promotionCode = in.readString();
        programId = in.readString();
        servicePeriodNotice = in.readString();
        isGroupPlan = in.readByte() != 0;
        String statusName = in.readString();
        // A null name, written when status was null, gives back null; a name that matches no
        // GqlOrderStatus constant makes valueOf throw IllegalArgumentException.
        status = statusName == null ? null : GqlOrderStatus.valueOf(statusName);
    }

    public static final Creator<GqlGroupPlanOrder> CREATOR = new Creator<GqlGroupPlanOrder>() {
        @Override
        public GqlGroupPlanOrder createFromParcel(Parcel in) {
            return new GqlGroupPlanOrder(in);
        }

        @Override
        public GqlGroupPlanOrder[] newArray(int size) {
            return new GqlGroupPlanOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNumber);
        dest.writeString(activeDate);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeByte((byte) (isRecurring ? 1 : 0));
        dest.writeString(userCancelable);
        dest.writeParcelable(pricePlan, flags);
        dest.writeString(promotionCode);
        dest.writeString(programId);
        dest.writeString(servicePeriodNotice);
        dest.writeByte((byte) (isGroupPlan ? 1 : 0));
        // Writing null for a null status lets the reader's null check restore null instead of
        // calling valueOf.
        dest.writeString(status == null ? null : status.name());
    }
}
