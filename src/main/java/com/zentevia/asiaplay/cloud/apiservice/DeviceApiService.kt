package com.zentevia.asiaplay.cloud.apiservice

import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model.DeviceCodeResult

import unnamed.fe0
import unnamed.r63
import unnamed.x96

interface DeviceApiService {
    /**
     * The annotation name on sessionId matches the {sessionId} placeholder in this path.
     */
    @r63("/device/activeDeviceCode/{sessionId}")
    fun obtainActiveDeviceCodeBySessionId(@x96("sessionId") sessionId:String): fe0<ApiResponse<DeviceCodeResult>>
}
