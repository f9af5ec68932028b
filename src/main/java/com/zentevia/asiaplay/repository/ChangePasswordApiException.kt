/*
 * Failure that carries a status code and an error code string.
 */
package com.zentevia.asiaplay.repository

data class ChangePasswordApiException(val statusCode: Int, val errorCode: String) : Exception()
