package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * "query": "203.0.113.6"
 {
 "status": "success",
 "country": "Taiwan",
 "countryCode": "TW",
 "region": "TXQ",
 "regionName": "Taoyuan",
 "city": "Zhongli City",
 "zip": "320",
 "lat": 24.9542,
 "lon": 121.2259,
 "timezone": "Asia/Taipei",
 "isp": "HiNet",
 "org": "HiNet",
 "as": "AS3462 Data Communication Business Group",
 "query": "203.0.113.6"
 }
 */

public class IpQueryResponse {

    /**
     * The sample shows "success" here. message is absent from the sample and stays null when the
     * JSON omits it.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("country")
    public String country;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("region")
    public String region;

    @SerializedName("regionName")
    public String regionName;

    @SerializedName("isp")
    public String isp;

    @SerializedName("org")
    public String org;

    /**
     * Primitive floats, so a missing lat or lon reads as 0.0 and looks the same as a real zero.
     */
    @SerializedName("lat")
    public float lat;

    @SerializedName("lon")
    public float lon;

    @SerializedName("zip")
    public String zip;

    @SerializedName("city")
    public String city;

    @SerializedName("as")
    public String as;

    @SerializedName("query")
    public String query;

    @SerializedName("timezone")
    public String timezone;

    public String getExternalIPAddress() {
        return this.query;
    }
}
