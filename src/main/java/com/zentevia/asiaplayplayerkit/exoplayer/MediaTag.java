/*
 * Marks a media item as content or as an ad. A new tag counts as content, and setupAd flips both
 * flags, stores the given Ad and returns this.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import com.google.ads.interactivemedia.v3.api.Ad;

public class MediaTag {

    public boolean adFlag = false;
    public boolean contentFlag = true;

    public Ad ad;

    public boolean isContent() {
        return contentFlag;
    }
    public boolean isAd() {
        return adFlag;
    }

    public MediaTag setupAd(Ad adInfo) {
        adFlag = true;
        contentFlag = false;
        this.ad = adInfo;
        return this;
    }

    public Ad getAd() {
        return ad;
    }
}
