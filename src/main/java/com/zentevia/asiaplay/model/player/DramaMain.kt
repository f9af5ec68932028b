package com.zentevia.asiaplay.model.player

import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle

//short drama player 所需的 main program data
data class DramaMain (
    val id: String?,
    var type: String?,
    var title: GqlResourceTitle?,
    var totalChildren:Int
)
