package com.zentevia.asiaplay.cloud.apiservice3

import com.zentevia.asiaplay.cloud.apiparam.UpdateAvatarStatusParam
import com.zentevia.asiaplay.cloud.model.ApiResponse
import unnamed.ApiCall
import unnamed.Body
import unnamed.Post

/**
 * Reports an avatar status change for the signed-in member; the response body is untyped.
 */
interface RestMemberShipApiService {
    @Post("/membership/me/avatar/updateStatus")
    fun updateAvatarStatus(@Body updateAvatarStatusParam: UpdateAvatarStatusParam): ApiCall<ApiResponse<Any>>
}
