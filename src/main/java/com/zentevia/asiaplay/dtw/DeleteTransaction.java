/*
 * Realm transaction that deletes the download tasks for a set of movie ids, their DownloadItem
 * records and each task's notification. Before deletion it sets every linked item and the task to
 * status 4 and unlinks the item list. It appends each task's non-empty license path to the titles
 * list it shares with the caller. It needs a write transaction, so it is meant for
 * Realm.executeTransaction.
 */
package com.zentevia.asiaplay.dtw;

import android.text.TextUtils;

import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;

import io.realm.OrderedRealmCollectionImpl;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class DeleteTransaction implements Realm.Transaction {
    public final String[] movieIds;

    public final ArrayList<String> titles;

    public DeleteTransaction(DeleteRunnable deleteRunnable, String[] movieIds, ArrayList<String> titles) {
        this.movieIds = movieIds;
        this.titles = titles;
    }

    @Override
    public void execute(Realm realm) {
        // The tasks are queried again inside the transaction rather than reusing the managed
        // results read before it began.
        OrderedRealmCollectionImpl<DownloadTask> results = CPDownloadManager.findTasksByMovieIds(realm, movieIds);
        CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId: executeTransaction" + results);
        ArrayList<DownloadTask> removedTask = new ArrayList<>();

        for (DownloadTask task : results) {
            if (task != null) {
                String title = task.getDrmLicense();
                if (!TextUtils.isEmpty(title)) {
                    titles.add(title);
                }

                CPDownloadManager.logVerbose("cancelDownloadingFile cancel downloading for " + task.getTitle());
                RealmList<DownloadItem> itemList = task.getDownloadItems();
                if (itemList != null && itemList.size() > 0) {
                    for (DownloadItem item : itemList) {
                        item.setStatus(4);
                    }
                }
                task.setMovieDownloadStatus(4);
                // Setting the list to null only unlinks the items; the records themselves are
                // removed by the downloadTaskId query below.
                task.setDownloadItems(null);

                String taskId = task.getDownloadTaskId();
                // Matching on downloadTaskId also removes items that carry this task id but are no
                // longer in the task's list.
                OrderedRealmCollectionImpl<DownloadItem> items = realm.where(DownloadItem.class)
                        .equalTo("downloadTaskId", taskId)
                        .findAll();
                if (items != null) {
                    items.deleteAllFromRealm();
                }
                removedTask.add(task);
                // This reads the static CPDownloadManager.instance and appContext, so the manager
                // must be set up before the transaction runs.
                CPDownloadManager.instance.notificationMgr.removeNotification(CPDownloadManager.appContext, task);
            }
        }
        // Tasks are deleted only after the results have been iterated
        for (DownloadTask task : removedTask) {
            task.deleteFromRealm();
        }
    }
}
