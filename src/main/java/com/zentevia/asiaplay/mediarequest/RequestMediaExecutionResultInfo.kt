/*
 * Immutable result of one media request run. It records how the run completed or was interrupted
 * (either may be null), the program involved, and a non-null list of price plan behavior types for
 * tracking.
 */
package com.zentevia.asiaplay.mediarequest

import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaCompleteType
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaInterruptType

class RequestMediaExecutionResultInfo(
    val completeType: RequestMediaCompleteType?,
    val interruptType: RequestMediaInterruptType?,
    val genericProgramModel: GenericProgramModel?,
    val trackingBehaviorTypeList: List<PricePlanScenarioBehaviorType>
)
