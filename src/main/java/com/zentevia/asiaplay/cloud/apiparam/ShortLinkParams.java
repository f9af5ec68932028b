package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * url is package-private, so only the constructor or same-package code sets it.
 */
public class ShortLinkParams {
    @JsonName("url")
    String url;

    public ShortLinkParams(String url) {
        this.url = url;
    }
}
