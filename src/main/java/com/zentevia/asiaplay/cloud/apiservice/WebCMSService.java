/*
 * Declares a deprecated greeting-ad request, with two nested constant holders named after its
 * territory and language query parameters.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import okhttp3.ResponseBody;

/**
 * <p>WebCMS 內容管理系統API。</p>
 */
@Deprecated
public interface WebCMSService {
    /**
     * Gets the greeting Ads
     */
    @GET("/webcms/greetingad/v2")
    Call<ResponseBody> getGreetingAdUrl(
            @Query("territory") String territory,
            @Query("language") String language
    );

    /**
     * Hyphenated tag-style values such as zh-TW; zh_CN is the only one named in lower case.
     */
    interface Language {
        String EN = "en";
        String IN_ID = "in-ID";
        String ZH_SG = "zh-SG";
        String ZH_TW = "zh-TW";
        String zh_CN = "zh-CN";
    }

    /**
     * Two-letter region codes such as TW.
     */
    interface Territory {
        String HK = "HK";
        String ID = "ID";
        String SG = "SG";
        String TW = "TW";
    }
}
