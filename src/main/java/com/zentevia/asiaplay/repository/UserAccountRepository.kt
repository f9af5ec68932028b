/*
 * Checks an account session id against the server and hands the outcome to the caller's Retrofit
 * callback.
 */
package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ValidateAccountSessionIdParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.model.ApiResponse
import retrofit2.Callback

/**
 * 帳號相關 功能的 Repository
 */
class UserAccountRepository {
  fun validateAccountSession(sessionId: String, callback: Callback<ApiResponse<Void>>) {
    // The session type is fixed to LOGIN; only the id varies.
    val params = ValidateAccountSessionIdParams("LOGIN", sessionId)
    val validationApi =
      ServiceGenerator.createService(AccountApiService::class.java)
    val validationServer = validationApi.validationAccountSessionId(params)
    // enqueue returns at once; the callback later gets the response or the failure.
    validationServer.enqueue(callback)
  }
}
