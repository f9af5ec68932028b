/*
 * Holds the inputs for one media request. Constructor values are fixed per request, apart from the
 * three declared with var, and the remaining settings are mutable fields that start empty or false
 * and can be changed after construction.
 */
package com.zentevia.asiaplay.mediarequest.handler

import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType

/**
 * resourceId, download, user, identity and nonZeroPromoCodeEnabled are read-only.
 * previousResourceId, isIgnoreParental and isGuestWatchSupported can be reassigned.
 */
class Material(val resourceId: String, var previousResourceId: String?, val download: Boolean,
               val user: Boolean, val identity: String?, val nonZeroPromoCodeEnabled: Boolean,
               var isIgnoreParental: Boolean, var isGuestWatchSupported: Boolean) {

    var promoCode: String? = null
    var orientation: GqlResourceOrientationType? = null
    var isPromoPromptEnabled = false
    var subscribed = false
    var isCastPlayback = false
    var paid = false
    /**
     * The cast gives the property the nullable GqlProgram type, so it starts as null but can later
     * hold a program.
     */
    var givenProgram = null as GqlProgram?
    var pricePlanId: String? = null
    var backgroundConfig: BackgroundConfig? = null
    /**
     * Starts at -1 until a caller assigns a value.
     */
    var elapseSecond = -1
    var type: String? = null
    var isPayChoiceNeeded = false
    var shouldHideIdentity = false

}
