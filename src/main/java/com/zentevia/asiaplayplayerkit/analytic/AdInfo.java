package com.zentevia.asiaplayplayerkit.analytic;

import unnamed.AdDetail;

/**
 * Wraps an AdDetail; the reference is kept as given, including null.
 */
public class AdInfo {
    public AdDetail ad;

    public AdInfo(AdDetail ad) {
        this.ad = ad;
    }
}
