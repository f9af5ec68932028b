/*
 * Removes local download data for the movies named by a DeleteDownloadCallback. It reads the
 * matching tasks in one Realm instance, pausing each item's FileDownloader task and copying out
 * item ids and paths, license paths and album folders. It then deletes the records through a
 * DeleteTransaction and closes Realm. Only after that does it clear downloader data, delete files
 * and folders, start the next download and post an add/remove event before reporting success.
 */
package com.zentevia.asiaplay.dtw;

import android.text.TextUtils;

import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.liulishuo.filedownloader.FileDownloader;

import io.realm.OrderedRealmCollectionImpl;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;

public class DeleteRunnable implements Runnable {
    public final DeleteDownloadCallback callback;

    public DeleteRunnable(DeleteDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId: onResponse: " + callback.movieIds);
        final FileDownloader fileDownloader = FileDownloader.getImpl();
        final ArrayList<SimpleDownloadItem> simpleDownloadItems = new ArrayList<>();
        int size = callback.movieIds.size();
        final String[] movieIds = new String[size];
        // The list is raw, so every element must be a String; any other type makes toArray throw
        // ArrayStoreException.
        callback.movieIds.toArray(movieIds);

        final ArrayList<String> titles = new ArrayList<>();
        final ArrayList<String> dataFolders = new ArrayList<>();

        Realm realm = DTWRealmMgr.getRealm();
        try {
            OrderedRealmCollectionImpl<DownloadTask> results = CPDownloadManager.findTasksByMovieIds(realm, movieIds);
            CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId: " + size);
            CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId: " + results);
            for (DownloadTask task : results) {
                RealmList<DownloadItem> items = task.getDownloadItems();
                if (items != null) {
                    for (DownloadItem item : items) {
                        // Pausing before the records and files go stops the downloader from
                        // writing to paths removed below.
                        fileDownloader.pause(item.getBaseDownloadTaskId());
                        // Id and path are copied out because managed Realm objects can no longer
                        // be read once deleted or once the Realm is closed.
                        simpleDownloadItems.add(SimpleDownloadItem.fromItem(item));
                    }
                }

                // The DRM license value is kept as a file path and deleted as a file below.
                String title = task.getDrmLicense();
                if (!TextUtils.isEmpty(title)) {
                    titles.add(title);
                }

                String dataFolder = task.getAlbumFolderPath();
                if (!TextUtils.isEmpty(dataFolder)) {
                    dataFolders.add(dataFolder);
                }
            }
            // Runs synchronously on this thread, and the transaction appends license paths to the
            // same titles list.
            realm.executeTransaction(new DeleteTransaction(this, movieIds, titles));
        } finally {
            // Closing in finally releases the instance even if the query or transaction throws;
            // the exception then propagates and the file cleanup below does not run.
            realm.close();
        }
        for (SimpleDownloadItem item : simpleDownloadItems) {
            // Uses the copied ids and paths, since the Realm records are gone by now.
            fileDownloader.clear(item.downloadId, item.localPath);
        }

        CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId delete file E:");
        for (String license : titles) {
            try {
                File file = new File(license);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId: delete license" + license);
            }
        }
        for (String dataFolder : dataFolders) {
            try {
                CommonUtils.deleteDirectory(new File(dataFolder));
            } catch (Exception e) {
                CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId: delete dataFoler" + dataFolder);
            }
        }
        CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId delete file X:");
        CPDownloadManager.launchNextDownload(null);
        CPDownloadManager.postTaskAddRemoveEvent();
        // Called last, so onSuccess fires only after the records and files are gone.
        if (callback.listener != null) {
            callback.listener.onSuccess(callback.movieIds);
        }
    }
}
