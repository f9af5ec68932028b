/*
 * Wraps one price plan detail with its list position and package type, and hands each non-FREE
 * detail an id from a counter shared by all instances, starting at 0. FREE or null types get -1,
 * and resetIds restarts the count at 0.
 */
package com.zentevia.asiaplay.payment.model.plan

import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType

import java.util.concurrent.atomic.AtomicInteger

class PlanDetailModel(
    val detail: GqlPricePlanDetail,
    val index: Int,
    val packageType: GqlPricePlanPackageType?
) {
    var uniqueId: Int = if (packageType != null && GqlPricePlanPackageType.FREE != packageType
    ) {
        nextId()
    } else {
        -1
    }
        private set

    companion object {
        private var idCounter = AtomicInteger(0)

        @Synchronized
        private fun nextId(): Int = idCounter.getAndIncrement()

        fun resetIds() {
            idCounter.set(0)
        }
    }

}
