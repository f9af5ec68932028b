package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.expmodel.ABTestModel;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The A/B test configuration JSON on the app-updates host.
 */
public interface ABTestService {
    @GET("/abtest/android/config.json")
    Call<ABTestModel> downloadABTestConfigFile();

    @GET("/abtest/android/config_test.json")
    Call<ABTestModel> downloadABTestConfigFileTest();
}
