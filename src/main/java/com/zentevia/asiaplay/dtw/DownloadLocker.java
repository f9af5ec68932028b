/*
 * Holds a partial wake lock and a Wi-Fi lock while any download task is registered, counting the
 * tasks by id. acquireLock takes both locks when an id is first seen; releaseLock removes the id
 * and releases both locks once the count reaches zero.
 */
package com.zentevia.asiaplay.dtw;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import java.util.HashSet;

public class DownloadLocker {
    public HashSet<Integer> lockedIds = new HashSet<>();
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;

    public PowerManager powerManager;
    public WifiManager wifiManager;
    public int refCount;

    public DownloadLocker(Context context) {
        Context app = context.getApplicationContext();
        powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    public synchronized boolean acquireLock(int downloadTaskId) {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.zentevia.asiaplay:DTW");
            // Not reference counted, so one release frees the lock however many acquires happened;
            // refCount and lockedIds do the counting instead.
            wakeLock.setReferenceCounted(false);
        }
        if (wifiLock == null) {
            wifiLock = wifiManager.createWifiLock("com.zentevia.asiaplay:DTW");
            wifiLock.setReferenceCounted(false);
        }
        // A repeated id changes nothing, so refCount grows by one for each distinct id.
        if (!lockedIds.contains(downloadTaskId)) {
            // wake lock times out after 6 hours
            wakeLock.acquire(1000 * 60 * 60 * 6);
            wifiLock.acquire();
            ++refCount;
            lockedIds.add(downloadTaskId);
        }
        return true;
    }

    public synchronized void releaseLocks(){
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
        } catch (Exception ignored) {
        }
        try {
            if (wifiLock != null) {
                wifiLock.release();
            }
        } catch (Exception ignored) {
        }
        lockedIds.clear();
    }

    public synchronized void releaseLock(int downloadTaskId){
        if (lockedIds.contains(downloadTaskId)) {
            --refCount;
            lockedIds.remove(downloadTaskId);
            // For example, acquiring ids 1 and 2 gives refCount 2; releasing 1 leaves 1 with the
            // locks still held; releasing 2 drops it to 0 and frees both.
            if (refCount <= 0) {
                releaseLocks();
                refCount = 0;
            }
        }
    }
}
