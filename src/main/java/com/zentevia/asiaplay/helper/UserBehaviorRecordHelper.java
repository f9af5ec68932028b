package com.zentevia.asiaplay.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.room.AppRoomDatabaseHelper;
import com.zentevia.asiaplay.room.entity.RatingRemind;
import com.zentevia.asiaplay.tool.DeveloperHelper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps the rating remind state of a user in the local database
 */
public class UserBehaviorRecordHelper {

    /**
     * Stores a completed rating remind on a background thread
     */
    public static void recordRatingRemind(final Context context, final String uid, final int remindVersionCode) {
        if (context == null) {
            return;
        }

        // The application context is used so the background task does not hold the caller's
        // context.
        final Context appContext = context.getApplicationContext();
        // A new single-thread executor is created on each call.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                RatingRemind ratingRemind = new RatingRemind();
                ratingRemind.uid = uid;
                ratingRemind.lastHappenVersion = remindVersionCode;
                // A count of 3 with complete = 1 stops the count increase in buildRatingRemind
                // until an interval reset.
                ratingRemind.remindCount = 3;
                ratingRemind.beginHappenDate = ParseDateUtils.formatDate(new Date());
                ratingRemind.complete = 1;
                AppRoomDatabaseHelper.getDatabase(appContext).ratingRemindDao().upsert(ratingRemind);
            } catch (Exception e) {
                // Errors are handed to DeveloperHelper.throwExceptionIfDebugable and not returned
                // to the caller.
                DeveloperHelper.throwExceptionIfDebugable(e);
            }
        });
    }

    /**
     * Get the last stored remind and compute whether it needs to be stored again
     * Note: accesses the database, should not be called from UI main thread
     *
     * @param context           running context
     * @param uid               remind key
     * @param versionCode       version compared with the last remind version
     * @param executionTimeDate current date time text
     * @return the remind to store, or null if nothing changes
     */
    public static RatingRemind buildRatingRemind(final Context context, final String uid, final int versionCode, String executionTimeDate) {
        // Only the first record found for the uid is considered.
        List<RatingRemind> remindList = AppRoomDatabaseHelper.getDatabase(context).ratingRemindDao().findByUid(uid);
        if (remindList != null && !remindList.isEmpty()) {
            RatingRemind ratingRemind = remindList.get(0);
            // reset to beginning state if already in different time interval
            if (isExceedingInterval(ratingRemind.beginHappenDate, executionTimeDate, 1471228928L)) {
                // The reset keeps the complete flag as it was.
                ratingRemind.remindCount = 1;
                ratingRemind.beginHappenDate = executionTimeDate;
                ratingRemind.lastHappenVersion = versionCode;
                return ratingRemind;
            } else {
                // update count if below max, not completed and version increased
                if (ratingRemind.remindCount < 3 && ratingRemind.complete == 0 && ratingRemind.lastHappenVersion < versionCode) {
                    // Example: count 1 and stored version 10 with versionCode 11 give count 2 and
                    // version 11; the same version returns null.
                    ratingRemind.remindCount++;
                    ratingRemind.lastHappenVersion = versionCode;
                    return ratingRemind;
                }
            }
        } else {
            RatingRemind ratingRemind = new RatingRemind();
            ratingRemind.uid = uid;
            ratingRemind.lastHappenVersion = versionCode;
            ratingRemind.remindCount = 1;
            ratingRemind.beginHappenDate = executionTimeDate;
            return ratingRemind;
        }

        return null;
    }

    public static long getRemindInterval(Context context) {
        // A fixed 40 * 60 = 2400, whatever the context.
        long remindTimeInterval = 40 * 60;

        return remindTimeInterval;
    }

    /**
     * Whether the time between the two date texts exceeds the interval
     */
    public static boolean isExceedingInterval(String fromDateText, String rightDateText, long intervalMillis) {
        Date fromDate = ParseDateUtils.parseDate(fromDateText);
        Date rightDate = ParseDateUtils.parseDate(rightDateText);

        // The gap must be strictly greater than the interval; an equal gap is not exceeding.
        if ((rightDate.getTime() - fromDate.getTime()) > intervalMillis) {
            return true;
        }

        return false;
    }

    /**
     * Spawn thread to get database step
     */
    public static void checkAndRecordRemind(final Context context, final String uid, final int versionCode, Runnable runnable) {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // Runs off the main thread, as buildRatingRemind reads the database.
            RatingRemind ratingRemind = buildRatingRemind(context, uid, versionCode, ParseDateUtils.formatDate(new Date()));
            if (ratingRemind != null) {
                // post the runnable on the main thread and store the remind
                if (runnable != null) {
                    // The remind is stored only when a runnable is given; with a null runnable the
                    // same state is computed again next time. The store may finish after the
                    // runnable starts.
                    uiHandler.post(runnable);
                    AppRoomDatabaseHelper.getDatabase(context).ratingRemindDao().upsert(ratingRemind);
                }
            }
        });
    }
}
