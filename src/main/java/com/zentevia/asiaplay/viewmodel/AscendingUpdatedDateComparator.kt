/*
 * Orders devices by parsed updatedDate, oldest first, through compareValues, which sorts a null
 * parse result before every non-null date.
 */
package com.zentevia.asiaplay.viewmodel

import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils

class AscendingUpdatedDateComparator : Comparator<GqlDevice> {
    override fun compare(first: GqlDevice, second: GqlDevice): Int {
        return compareValues(
            ParseDateUtils.parseDate(first.updatedDate),
            ParseDateUtils.parseDate(second.updatedDate)
        )
    }
}
