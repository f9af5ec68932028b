/*
 * Retrofit endpoint that POSTs an avatar status update as the request body; the returned Call
 * sends nothing until executed or enqueued.
 */
package com.zentevia.asiaplay.cloud.apiservice3

import com.zentevia.asiaplay.cloud.apiparam.UpdateAvatarStatusParam
import com.zentevia.asiaplay.cloud.model.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RestMemberShipApiService {
    @POST("/membership/me/avatar/updateStatus")
    fun updateAvatarStatus(@Body updateAvatarStatusParam: UpdateAvatarStatusParam): Call<ApiResponse<Any>>
}
