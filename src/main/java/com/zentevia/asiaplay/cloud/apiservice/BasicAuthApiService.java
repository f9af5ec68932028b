package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.GeoInfo;
import com.zentevia.asiaplay.cloud.model.Site;
import com.zentevia.asiaplay.cloud.model.partner.PartnerConfigUseageStatus;

import unnamed.ApiCall;
import unnamed.Get;
import unnamed.QueryParameter;

public interface BasicAuthApiService {
    /**
     * Known values for the {partner} path segment of getPartnerConfigsUseageStatus.
     */
    String CONFIGS_PARTNER_STATUS_INDIBOX = "indibox";
    String CONFIGS_PARTNER_STATUS_FIRSTMEDIA = "firstMedia";

    @Get("/sites")
    ApiCall<ApiResponse<Site>> getSites();

    /**
     * partner fills the {partner} segment, giving paths such as /configs/indibox/status.
     */
    @Get("/configs/{partner}/status")
    ApiCall<ApiResponse<PartnerConfigUseageStatus>> getPartnerConfigsUseageStatus(@QueryParameter("partner") String partner);

    @Get("/geo")
    ApiCall<ApiResponse<GeoInfo>> getGeo();
}
