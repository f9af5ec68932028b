/*
 * Orders devices by parsed updatedDate, newest first, by swapping the arguments to compareValues,
 * so null parse results sort last.
 */
package com.zentevia.asiaplay.viewmodel

import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils

class DescendingUpdatedDateComparator : Comparator<GqlDevice> {
    override fun compare(first: GqlDevice, second: GqlDevice): Int {
        return compareValues(
            ParseDateUtils.parseDate(second.updatedDate),
            ParseDateUtils.parseDate(first.updatedDate)
        )
    }
}
