/*
 * Holds a partner account status string and a map of promotion flags keyed by string. Gson fills
 * both fields from JSON, and getPromotionUseageStatus reads a single flag. The class travels as a
 * Parcelable, with accountStatus written first and the map second.
 */
package com.zentevia.asiaplay.cloud.model.partner;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PartnerConfigUseageStatus implements Parcelable {
    @SerializedName("promotion")
    public Map<String, Boolean> promotionMap;

    @SerializedName("accountStatus")
    public String accountStatus;

    public PartnerConfigUseageStatus(Parcel dest){
        // accountStatus comes first, matching writeToParcel.
        this.accountStatus = dest.readString();
        // readMap fills an existing map, so one has to be there first
        promotionMap = new HashMap<>();
        dest.readMap(promotionMap,Boolean.class.getClassLoader());
    }

    /**
     * Returns false when the key is absent. If the key maps to null, unboxing throws a
     * NullPointerException; a null promotionMap makes containsKey throw. Both are caught and
     * printed, and false is returned.
     */
    public Boolean getPromotionUseageStatus(String uuid){
        boolean useage = false;
       try{
           if(promotionMap.containsKey(uuid)){
               useage = promotionMap.get(uuid);
           }
       }catch (Exception  e){
           e.printStackTrace();
       }
       return useage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountStatus);
        // Written after accountStatus; the constructor reads the map second for this reason.
        dest.writeMap(this.promotionMap);
    }

    public static final Parcelable.Creator<PartnerConfigUseageStatus> CREATOR = new Parcelable.Creator<PartnerConfigUseageStatus>() {
        @Override
        public PartnerConfigUseageStatus createFromParcel(Parcel source) {
            return new PartnerConfigUseageStatus(source);
        }

        @Override
        public PartnerConfigUseageStatus[] newArray(int size) {
            return new PartnerConfigUseageStatus[size];
        }
    };
}
