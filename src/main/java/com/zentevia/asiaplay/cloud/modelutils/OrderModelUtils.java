/*
 * Helpers that read an order: whether its status is suspended or renew-pending, whether now lies
 * inside its start and end dates, and which order in a list is current. Others check whether it
 * uses a given price plan and give a date one week later.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderModelUtils {

    public static boolean isSuspendedOrRenewPending(GqlOrder order) {
        final GqlOrderStatus status = order.status;
        return status == GqlOrderStatus.SUSPENDED || status == GqlOrderStatus.RENEW_PENDING;
    }

    public static boolean isOrderActive(GqlOrder order) {

        final Date startDate = ParseDateUtils.parseDate(order.startDate);
        final Date endDate = ParseDateUtils.parseDate(order.endDate);
        // An order whose start or end date is missing or fails to parse counts as inactive; the
        // bounds are strict, so the exact start or end millisecond is outside.
        if (startDate != null && endDate != null) {
            long now = System.currentTimeMillis();
            if (now > startDate.getTime() && now < endDate.getTime()) {
                return true;
            }
        }
        return false;

    }

    /**
     * The first of the orders that is active now, or null when none is.
     */
    public static GqlOrder findCurrentOrder(List<GqlOrder> orders) {
        for (GqlOrder order : orders) {
            if (isOrderActive(order)) {
                return order;
            }
        }
        return null;
    }

    public static boolean hasPricePlan(GqlOrder order, String pricePlanId) {
        return TextUtils.equals(order.pricePlan.id, pricePlanId);
    }


    public static Date addOneWeek(Date startDate) {
        Calendar calendar = Calendar.getInstance();
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms, which still fits in an int before it is added to
        // the long time.
        calendar.setTimeInMillis((startDate.getTime() + 7 * 24 * 3600 * 1000));
        return calendar.getTime();
    }
}
