/*
 * Picks the preferred payment method from a list: GOOGLE_IAP first, but only when the cached
 * billing flag allows it, then WEB, otherwise null.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.model3.type.GqlPaymentMethodType
import com.zentevia.asiaplay.commonlib.util.CPLog

/**
 * GOOGLE_IAP、WEB getPriorityPaymentMethodType
 */
private val priorityMethodTypes = arrayOf(GqlPaymentMethodType.GOOGLE_IAP, GqlPaymentMethodType.WEB)

/**
 * Google IAP 是否可用
 */
private var googleIapEnabled = CommonCache.getInstance().isBillingSupported

/**
 * 從傳入的 methodTypes 中找到優先的支付方式, googleIapEnabled 為true 時優先 GOOGLE_IAP
 */
fun getPriorityPaymentMethodType(methodTypes: List<GqlPaymentMethodType>?): GqlPaymentMethodType? {
    if (methodTypes == null) {
        return null
    }
    val methods = methodTypes.map { it.name }
    CPLog.d("PriorityPaymentMethodType", "getPriorityPaymentMethodType: ${methods.joinToString()}")

    // Priority order wins over list order and matching is by enum name, e.g. [WEB, GOOGLE_IAP]
    // with IAP disabled gives WEB.
    return priorityMethodTypes.find { priorityType ->
        methods.contains(priorityType.name) && (priorityType != GqlPaymentMethodType.GOOGLE_IAP || googleIapEnabled)
    }
}
