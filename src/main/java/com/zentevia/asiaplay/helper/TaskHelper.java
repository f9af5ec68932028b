package com.zentevia.asiaplay.helper;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.UserPartnerService;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.model.NotifyPartnerResponse;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

import org.json.JSONObject;

/**
 * Tasks executed when entering the app
 */
public class TaskHelper {

    /**
     * When enter in this method
     * we need to check LoginTool
     * to avoid execute some task
     * ex: notify partner...etc
     *
     * @param context applied context
     */
    public static void runEnterAppTasks(Context context) {
        // Both entry points only run scheduleNotifyPartner, so they behave the same.
        CPLog.v("TAG", "enterAppTaskExecute");
        //Notify partner api call
        scheduleNotifyPartner(context);
    }

    // notifies the partner at most once a day
    public static void scheduleNotifyPartner(Context context) {
        // A null context stops here, before any region or login check.
        if (context == null) {
            return;
        }

        // Task condition
        // 1. login case
        // 2. Indonesia case
        if ((RegionSku.isIndonesiaCode(RecordTool.getTerritoryIsoCode()))
                && (LoginTool.isLogin())) {
            // A negative stored time also triggers the call.
            long obtainTime = RecordTool.obtainPartnerNotifyEveryDay();

            // check schedule task
            if (obtainTime < 0 || System.currentTimeMillis() > (obtainTime + 24 * 60 * 60 * 1000)) {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, so at most one call per day after the last
                // recorded success.
                ServiceGenerator.createService(UserPartnerService.class)
                        .postNotifyPartner()
                        .enqueue(new CompatibleCallback<NotifyPartnerResponse>() {
                            @Override
                            public void onSuccess(NotifyPartnerResponse data) {
                                // The time is stored only on success, so a failed call is tried
                                // again on the next app entry.
                                RecordTool.trackPartnerNotifyEveryDay();
                            }

                            @Override
                            public void onFailure(int errorStateCode, JSONObject errorBody, String errorMsg, Throwable t) {

                            }
                        });
            }
        }
    }

    /**
     * When enter in this method
     * we need to check LoginTool
     * to avoid execute some task
     * ex: notify partner...etc
     *
     * @param context applied context
     */
    public static void runEnterAppTasksAgain(Context context) {
        // Identical to runEnterAppTasks.
        CPLog.v("TAG", "enterAppTaskExecute");
        //Notify partner api call
        scheduleNotifyPartner(context);
    }
}
