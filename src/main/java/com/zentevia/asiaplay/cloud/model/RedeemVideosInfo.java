package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the videos a TVOD promotion list redeems.
 */
public class RedeemVideosInfo {
    @SerializedName("videos")
    public List<Video> videos;
}
