/*
 * Copies the download task id of a given DownloadTask into a public key field.
 */
package com.zentevia.asiaplay.dtw;

import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;

public class SimpleDownloadTask {

    public String downloadKey;

    public SimpleDownloadTask(DownloadTask task) {
        task.getMovieId();
        task.getVideoCode();
        downloadKey = task.getDownloadTaskId();
    }
}
