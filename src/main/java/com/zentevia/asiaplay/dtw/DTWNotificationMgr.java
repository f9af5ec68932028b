/*
 * Tracks one notification item per download task, keyed by the task's download id in a map that
 * every access guards with lock. Each lifecycle call (preparing, progress, pause, finish, remove)
 * first fetches or creates the item through getOrCreateItem, sets its numeric status, and then
 * shows, updates or cancels its notification. The first item created also creates a shared
 * ServiceNotificator, which every later new item receives. After progress, pause, finish and
 * remove, the foreground service is stopped once no item still has status 1.
 */
package com.zentevia.asiaplay.dtw;

import android.content.Context;

import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;

import java.util.HashMap;
import java.util.Map;

public class DTWNotificationMgr {
    /**
     * Entries leave only through removeNotification, finishNotification or clearAll, so paused
     * items stay in the map.
     */
    public HashMap<String, DTWTaskNotificationItem> notificationItems = new HashMap<>();

    /**
     * Monitor for every read and write of notificationItems; isAnyDownloadingExisted iterates
     * under it so entries cannot change mid-scan.
     */
    public final Object[] lock = new Object[]{};

    public ServiceNotificator serviceNotificator;


    public void removeNotification(Context context, DownloadTask task){
        // Creates an item if none exists, just so its notification can be cancelled and the entry
        // dropped.
        DTWTaskNotificationItem notificationItem = getOrCreateItem(context, task);
        if (notificationItem != null) {
            notificationItem.cancelNotification();
            synchronized (lock) {
                notificationItems.remove(notificationItem.key);
            }
        }

        if (!isAnyDownloadingExisted()) {//no download task is running, just close the notification service
            stopNotificationService(context);
        }
    }

    /**
     * Cancels every tracked notification and empties the map, but leaves the foreground service
     * running.
     */
    public void clearAll(){
        synchronized (lock) {
            for (DTWTaskNotificationItem item : notificationItems.values()) {
                item.cancelNotification();
            }
            notificationItems.clear();
        }
    }

    public void stopNotificationService(Context context){
        if (serviceNotificator != null) {
            serviceNotificator.stop();
        }
    }

    public void finishNotification(Context context, DownloadTask task){
        DTWTaskNotificationItem notificationItem = getOrCreateItem(context, task);
        if (notificationItem != null) {
            notificationItem.setStatus(8);
            // The ongoing progress notification is cancelled first and a separate completion
            // notice is posted, so the finished download leaves one dismissible entry.
            notificationItem.cancelNotification();
            notificationItem.showCompleteNotification();
            synchronized (lock) {
                notificationItems.remove(notificationItem.key);
            }
        }

        if (!isAnyDownloadingExisted()) {//no download task is running, just close the notification service
            stopNotificationService(context);
        }
    }

    public DTWTaskNotificationItem createItem(Context context, DownloadTask task){
        String key = task.getDownloadTaskId();
        // The notification id is the key's String hash: for example, key "abc" gives 96354, so the
        // same task reuses one notification slot.
        int id = key.hashCode();
        String videoId = task.getMovieId();
        String title = task.getTitle();
        return new DTWTaskNotificationItem(context, id, key, videoId, title, "");
    }

    public boolean isAnyDownloadingExisted(){
        boolean existed = false;
        synchronized (lock) {
            DTWTaskNotificationItem item;
            for (Map.Entry<String, DTWTaskNotificationItem> entry : notificationItems.entrySet()) {
                item = entry.getValue();
                // Only status 1 counts as active; paused items (2) and fresh items still at their
                // default 1000 do not.
                if (item.getStatus() == 1) {
                    existed = true;
                }
            }
        }

        return existed;
    }

    public DTWTaskNotificationItem getOrCreateItem(Context context, DownloadTask task){
        DTWTaskNotificationItem item = null;
        // Returns null for a null task or one whose isValid() is false, and callers skip their
        // item work in that case.
        if (task != null && task.isValid()) {
            String key = task.getDownloadTaskId();

            synchronized (lock) {
                item = notificationItems.get(key);
                if (item == null) {
                    item = createItem(context, task);
                    notificationItems.put(key, item);

                    if (serviceNotificator == null) {
                        serviceNotificator = new ServiceNotificator(context);
                    }
                    item.setNotificator(serviceNotificator);
                }
            }
        }

        return item;
    }

    public void pauseNotification(Context context, DownloadTask task){
        DTWTaskNotificationItem notificationItem = getOrCreateItem(context, task);
        if (notificationItem != null) {
            // The paused item stays in the map at status 2, so a later preparing or progress call
            // reuses it.
            notificationItem.setStatus(2);
            notificationItem.cancelNotification();
        }
        if (!isAnyDownloadingExisted()) {//no download task is running, just close the notification service
            stopNotificationService(context);
        }
    }

    public void showPreparingNotification(Context context, DownloadTask task){
        DTWTaskNotificationItem notificationItem = getOrCreateItem(context, task);
        if (notificationItem != null) {
            notificationItem.setStatus(1);//update item status

            notificationItem.showIndeterminateProgress();
        }
    }

    public void updateProgress(Context context, DownloadTask task){
        DTWTaskNotificationItem item = getOrCreateItem(context, task);
        if (item != null) {

            // For a valid task this item has just been set to 1, so the check below keeps the
            // service running unless another thread changes statuses in between.
            item.setStatus(1);//update item status
            item.updateProgress(task.getDownloadedBytes(), task.getTotalBytes());
        }

        if (!isAnyDownloadingExisted()) {//no download task is running, just close the notification service
            stopNotificationService(context);
        }
    }
}
