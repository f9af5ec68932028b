package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The videos a TVOD promotion code redeems: one video (list type "Video") or the list with this id
 * and type.
 */
public class PromoTvodInfo {
    @SerializedName("redeemListId")
    public String redeemListId;

    @SerializedName("redeemListType")
    public String redeemListType;

    @SerializedName("video")
    public Video video;
}
