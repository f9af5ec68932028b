/*
 * Declares three GETs whose only parameter is a partner path segment; the two constants are
 * ready-made values for that segment.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.GeoInfo;
import com.zentevia.asiaplay.cloud.model.Site;
import com.zentevia.asiaplay.cloud.model.partner.PartnerConfigUseageStatus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BasicAuthApiService {
    /**
     * getPartnerConfigsUseageStatus puts the partner string into /configs/{partner}/status, so
     * INDIBOX yields /configs/indibox/status.
     */
    String CONFIGS_PARTNER_STATUS_INDIBOX = "indibox";
    String CONFIGS_PARTNER_STATUS_FIRSTMEDIA = "firstMedia";

    @GET("/sites")
    Call<ApiResponse<Site>> getSites();

    @GET("/configs/{partner}/status")
    Call<ApiResponse<PartnerConfigUseageStatus>> getPartnerConfigsUseageStatus(@Path("partner") String partner);

    @GET("/geo")
    Call<ApiResponse<GeoInfo>> getGeo();
}
