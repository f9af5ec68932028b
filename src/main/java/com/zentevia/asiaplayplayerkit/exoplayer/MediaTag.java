package com.zentevia.asiaplayplayerkit.exoplayer;

import unnamed.AdInfo;

/**
 * Defaults to content. setupAd flips both flags, so isAd and isContent stay mutually exclusive,
 * and nothing resets them.
 */
public class MediaTag {

    public boolean adFlag = false;
    public boolean contentFlag = true;

    public AdInfo ad;

    public boolean isContent() {
        return contentFlag;
    }
    public boolean isAd() {
        return adFlag;
    }

    public MediaTag setupAd(AdInfo adInfo) {
        adFlag = true;
        contentFlag = false;
        this.ad = adInfo;
        return this;
    }

    public AdInfo getAd() {
        return ad;
    }
}
