/*
 * Provides one shared tracker per process, created lazily by getInstance with double-checked
 * locking on a static lock. When getInstance is handed an Activity, the Application context goes
 * to the constructor instead. The constructor and attach take a context but run no code, so
 * callers may call them in any order.
 */
package com.zentevia.asiaplay.tool;

import android.app.Activity;
import android.content.Context;

import com.zentevia.asiaplay.API;

import java.util.ArrayList;

public class BackEndAPITracker {
    public static final Object[] lock = new Object[0];
    /**
     * Volatile so a thread that reads instance outside the lock sees a fully built object.
     */
    public volatile static BackEndAPITracker instance;

    public final ArrayList<Object> items = new ArrayList<Object>();
    public static String[] apiKeys = {API.trackedApiKey};
    public static String[] codeList = {"270002", "180001", "300001"};

    public BackEndAPITracker(Context context) {

    }

    // 傳入 Activity 時改用其 Application 建立單例
    public static BackEndAPITracker getInstance(Context context) {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    if (context instanceof Activity) {
                        instance = new BackEndAPITracker(((Activity) context).getApplication());
                    } else {
                        instance = new BackEndAPITracker(context);
                    }
                }
            }
        }
        return instance;
    }

    public void attach(Context context) {

    }
}
