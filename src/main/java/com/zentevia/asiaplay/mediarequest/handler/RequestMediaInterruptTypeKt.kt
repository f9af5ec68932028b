/*
 * Maps a nullable GraphQL error set to an interrupt type. Only a non-APIError error that carries
 * program-0001 gives PROGRAM_NOT_FOUND.
 */
@file:JvmName("RequestMediaInterruptTypeKt")

package com.zentevia.asiaplay.mediarequest.handler

import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils

fun GqlBaseErrors?.toRequestMediaInterruptType(): RequestMediaInterruptType {
    if(this == null) return RequestMediaInterruptType.UNKNOWN_ERROR
    // An APIError always maps to UNKNOWN_ERROR, whatever codes it contains.
    if(this is APIError) return RequestMediaInterruptType.UNKNOWN_ERROR
    if(APIErrorUtils.containsErrorCode(this, "program-0001")) return RequestMediaInterruptType.PROGRAM_NOT_FOUND
    return RequestMediaInterruptType.UNKNOWN_ERROR
}
