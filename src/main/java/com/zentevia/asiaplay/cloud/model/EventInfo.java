package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for an event record holding local and English variants of name, description and URL,
 * plus start and end dates kept as raw strings.
 */
public class EventInfo {

    @SerializedName("nameLocal")
    public String nameLocal;

    @SerializedName("descriptionLocal")
    public String descriptionLocal;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("nameEng")
    public String nameEng;

    @SerializedName("descriptionEng")
    public String descriptionEng;

    @SerializedName("urlLocal")
    public String urlLocal;

    @SerializedName("urlEng")
    public String urlEng;


}
