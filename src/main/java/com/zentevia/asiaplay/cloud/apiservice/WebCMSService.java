package com.zentevia.asiaplay.cloud.apiservice;

import unnamed.ApiCall;
import unnamed.Get;
import unnamed.Query;
import unnamed.ResponseBody;

/**
 * <p>WebCMS 內容管理系統API。</p>
 */
@Deprecated
public interface WebCMSService {
    /**
     * Gets the greeting Ads
     */
    @Get("/webcms/greetingad/v2")
    ApiCall<ResponseBody> getGreetingAdUrl(
            @Query("territory") String territory,
            @Query("language") String language
    );

    /**
     * Accepted values for the language parameter of getGreetingAdUrl.
     */
    interface Language {
        String EN = "en";
        String IN_ID = "in-ID";
        String ZH_SG = "zh-SG";
        String ZH_TW = "zh-TW";
        String zh_CN = "zh-CN";
    }

    /**
     * Accepted values for the territory parameter of getGreetingAdUrl.
     */
    interface Territory {
        String HK = "HK";
        String ID = "ID";
        String SG = "SG";
        String TW = "TW";
    }
}
