/*
 * Works out when a purchased order ends and whether a video or program is valid, expired or
 * upcoming at a moment. findLatestOrder compares orders through getOrderEndMillis. The no-argument
 * status methods pass the current clock to their At versions, which take the time as a parameter.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model.PurchasedOrder;
import com.zentevia.asiaplay.cloud.model.TvodOrder;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;

import java.util.Date;
import java.util.List;

public class PublishAndExpiredStatus {
    public static PurchasedOrder findLatestOrder(List<PurchasedOrder> purchasedOrders) {
        // Picks the order with the greatest end time; on a tie the earlier entry stays, and a null
        // or empty list gives null. Orders with no readable end score -1, so any order with a
        // readable end beats them, and if none has one the first is returned.
        PurchasedOrder latestOrder = null;
        if (purchasedOrders != null && !purchasedOrders.isEmpty()) {
            for (PurchasedOrder e : purchasedOrders) {
                if (latestOrder == null) {
                    latestOrder = e;
                } else {
                    if (getOrderEndMillis(e) > getOrderEndMillis(latestOrder)) {
                        latestOrder = e;
                    }
                }
            }
        }
        return latestOrder;
    }

    public static long getOrderEndMillis(PurchasedOrder e) {
        // -1 marks a null order or one with no parseable end date.
        long orderEndTime = -1;
        if (e != null) {

            final Date orderEndDate = ParseDateUtils.parseDate(e.orderEndDate);

            if (orderEndDate != null) {
                orderEndTime = orderEndDate.getTime();
            }

            // A watch end date that parses replaces the order end date: an order ending at 1000
            // with a watch end at 500 returns 500.
            final TvodOrder tvodOrder = e.tvodOrder;

            if (tvodOrder != null) {

                final Date watchEndDate = ParseDateUtils.parseDate(tvodOrder.watchEndDate);

                if (watchEndDate != null) {
                    orderEndTime = watchEndDate.getTime();
                }
            }


        }
        return orderEndTime;
    }


    /**
     * @return 0 for valid, 1 for expired, 4 for Upcoming
     */
    public static int getVideoStatus(Video video) {
        return getVideoStatusAt(video, System.currentTimeMillis());
    }

    /**
     * @return 0 for valid, 1 for expired, 4 for Upcoming
     */
    public static int getVideoStatusAt(Video video, long dateMillis) {
        // A null video yields 0. A missing published date means expired. Otherwise the video is
        // upcoming (4) before its published time. Once past it, the video is expired (1) when the
        // unpublished date is missing, unparseable or already passed.
        int status = 0;
        if (video != null) {

            if (TextUtils.isEmpty(video.publishedDate)) {
                status = 1;
            } else {
                final Date publishedDate = ParseDateUtils.parseDate(video.publishedDate);

                if (publishedDate != null && dateMillis < publishedDate.getTime()) {
                    status = 4;
                }
                // The expiry check runs only when the video is not upcoming, so 4 wins over 1.
                if (status == 0) {
                    final Date unpublishedDate = ParseDateUtils.parseDate(video.unpublishedDate);
                    if (unpublishedDate == null || dateMillis > unpublishedDate.getTime()) {
                        status = 1;
                    }
                }
            }
        }
        return status;
    }


    //return 0 for valid, 1 for expired, 4 for Upcoming
    public static int getProgramStatus(Program program) {
        return getProgramStatusAt(program, System.currentTimeMillis());
    }

    public static int getProgramStatusAt(Program program, long dateMillis) {
        int status = 0;
        if (program != null) {

            if (TextUtils.isEmpty(program.publishedDate)) {
                status = 1;
            } else {
                // Play dates take priority, and each falls back on its own when null: with
                // playStartDate null and playEndDate set, the window runs from publishedDate to
                // playEndDate.
                String startDateString = program.playStartDate;
                String endDateString = program.playEndDate;

                if (startDateString == null) {
                    startDateString = program.publishedDate;
                }
                if (endDateString == null) {
                    endDateString = program.unpublishedDate;
                }
                Date playStartDate = ParseDateUtils.parseDate(startDateString);
                Date playEndDate = ParseDateUtils.parseDate(endDateString);

                if (playStartDate != null && dateMillis < playStartDate.getTime()) {
                    status = 4;
                }
                if (status == 0) {
                    // Once the program is not upcoming, a play end that is missing or does not
                    // parse counts as expired.
                    if (playEndDate == null || dateMillis > playEndDate.getTime()) {
                        status = 1;
                    }
                }
            }
        }
        return status;
    }

}
