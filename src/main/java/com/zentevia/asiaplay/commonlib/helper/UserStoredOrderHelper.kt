package com.zentevia.asiaplay.commonlib.helper

import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder

object UserStoredOrderHelper {

    fun parseStatus(order: UserStoredOrder): UserStoredOrder.Status {
        var status = UserStoredOrder.Status.UNKNOWN
        val statusName = order.status
        if (statusName.isNotEmpty()) {
            // An empty or unrecognised status name yields UNKNOWN; valueOf matches case exactly.
            try {
                status = UserStoredOrder.Status.valueOf(statusName)
            } catch (e: Exception) {
            }
        }
        return status
    }
}
