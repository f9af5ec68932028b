package com.zentevia.asiaplay.mediarequest.handler

import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType

/**
 * Request inputs come through the constructor. The fields below start as null, false or -1 and are
 * set after construction.
 */
class Material(val resourceId: String, var previousResourceId: String?, val download: Boolean,
               val user: Boolean, val userIdentity: String?, val nonZeroPromoCodeEnabled: Boolean,
               var ignoreParental: Boolean, var guestWatchSupported: Boolean) {

    var playUrl: String? = null
    var orientation: GqlResourceOrientationType? = null
    var pinVerified = false
    var subscribed = false
    var adultContent = false
    var paid = false
    var program = null as GqlProgram?
    var resourceUrl: String? = null
    var backgroundConfig: BackgroundConfig? = null
    var sequence = -1
    var displayTitle: String? = null

}
