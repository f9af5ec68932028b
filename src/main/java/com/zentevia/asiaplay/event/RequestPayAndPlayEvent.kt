/*
 * Holds a generic program and an autoPlay flag that defaults to false.
 */
package com.zentevia.asiaplay.event

import com.zentevia.asiaplay.cloud.models.GenericProgramModel

/**
 * 啟動進入支付流程
 */
class RequestPayAndPlayEvent {
    var genericProgram: GenericProgramModel? = null
    var autoPlay: Boolean = false
}
