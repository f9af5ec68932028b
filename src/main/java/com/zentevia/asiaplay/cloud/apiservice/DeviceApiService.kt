/*
 * Retrofit lookup of a session's active device code, wrapped in ApiResponse.
 */
package com.zentevia.asiaplay.cloud.apiservice

import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model.DeviceCodeResult

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DeviceApiService {
    /**
     * The leading slash makes Retrofit drop any base URL path.
     */
    @GET("/device/activeDeviceCode/{sessionId}")
    fun obtainActiveDeviceCodeBySessionId(@Path("sessionId") sessionId:String): Call<ApiResponse<DeviceCodeResult>>
}
