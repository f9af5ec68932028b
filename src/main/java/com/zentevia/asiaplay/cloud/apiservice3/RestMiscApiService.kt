/*
 * Retrofit endpoints for checking a client identity and fetching a pre-signed URL, with related
 * string constants grouped in nested objects.
 */
package com.zentevia.asiaplay.cloud.apiservice3

import com.zentevia.asiaplay.cloud.apiparam.GetPreSignedUrlParam
import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model3.CheckIdentityResult
import com.zentevia.asiaplay.cloud.model3.PreSignedUrl
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import com.google.gson.JsonObject
import retrofit2.http.POST

interface RestMiscApiService {
    /**
     * This value differs from the same-named constant in ClientIdentityApiParams, so the two must
     * not be swapped.
     */
    object ClientIdentityTypeValue {
        const val HOMEPLUS_SERIAL_NO: String = "HOMEPLUS_SERIAL_NO"
    }

    object ClientIdentityApiParams {
        const val HOMEPLUS_SERIAL_NO: String = "homeplusSerialNo" // Not identity type value
        const val SERIAL_NO: String = "serialNo"
        const val IDENTITY_TYPE: String = "identityType"
    }

    /**
     * The body is a raw JsonObject, so its field names are not checked at compile time; the header
     * is built from the shared constant and becomes "ASIAPLAY-API-NAME: checkIdentity".
     */
    @POST("/misc/v3/clientIdentity/checkIdentity")
    @Headers(RetrofitServiceConstants.FUNCTION_NAME + ": checkIdentity")
    fun checkIdentity(@Body bodyParam: JsonObject): Call<ApiResponse<CheckIdentityResult>>

    @POST("/misc/getPreSignedUrl")
    fun getPreSignedUrl(@Body getPreSignedUrlParam: GetPreSignedUrlParam): Call<ApiResponse<PreSignedUrl>>
}
