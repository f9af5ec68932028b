package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.configmodel.GenericConfigs;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The app's generic configuration JSON on the app-updates host.
 */
public interface ConfigService {
    @GET("/configs/android/generic_configs.json")
    Call<ApiResponse<GenericConfigs>> getGenericConfigs();
}
