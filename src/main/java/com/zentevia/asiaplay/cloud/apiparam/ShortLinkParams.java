/*
 * Request body with one package-private url field that Gson writes under the key url.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class ShortLinkParams {
    @SerializedName("url")
    String url;

    public ShortLinkParams(String url) {
        this.url = url;
    }
}
