package com.zentevia.asiaplay.cloud.modelutils

import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTube
import com.zentevia.asiaplay.cloud.model3.PersonalPlaylistInfo

/**
 * Checks if the save limit for this playlist has been reached.
 *
 * It compares the number of saves ([PersonalPlaylistInfo.saves]) against
 * the maximum allowed saves ([PersonalPlaylistInfo.maxSaves]).
 *
 * @return true if the number of saves is greater than or equals to the maximum saves; false otherwise.
 */
fun PersonalPlaylistInfo.isSaveLimitReached(): Boolean {
    // A zero or negative maxSaves makes this true even when saves is zero.
    return this.saves >= this.maxSaves
}

/**
 * Reorders the provided list of [GqlPricePlanTube] so that available tubes are prioritized first.
 *
 * A tube is considered "available" if at least one of its [GqlPricePlanDetail]
 * items is available. Otherwise, it is categorized as "unavailable".
 *
 * The function works by:
 * 1. Splitting the provided list into two groups: available and unavailable.
 * 2. Combining the two groups such that available tubes appear before unavailable ones.
 *
 * @return A reordered list of [GqlPricePlanTube], with available tubes first and unavailable tubes following.
 */
fun List<GqlPricePlanTube>.orderAvailableFirst(): List<GqlPricePlanTube> {
    // partition keeps the original order inside each group, so tubes only move relative to the
    // other group.
    val (available, unavailable) = this.partition { tube ->
        val pricePlans = tube.pricePlans
        // A null or empty plan list counts as unavailable, as do plans whose available flag is
        // null or false.
        !pricePlans.isNullOrEmpty() && pricePlans.any { it?.available == true }
    }
    return available + unavailable
}
