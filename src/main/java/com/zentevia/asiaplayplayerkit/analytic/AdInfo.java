package com.zentevia.asiaplayplayerkit.analytic;

import com.google.ads.interactivemedia.v3.api.Ad;

/**
 * Wraps an IMA ad; the reference is kept as given, including null.
 */
public class AdInfo {
    public Ad ad;

    public AdInfo(Ad ad) {
        this.ad = ad;
    }
}
