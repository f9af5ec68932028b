package com.zentevia.asiaplay.dtw;

import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;

public class SimpleDownloadItem {
    public String label;
    public String localPath;
    public int status;
    public int downloadId;

    public SimpleDownloadItem(DownloadItem item) {
        // label holds the item's title, localPath its file path and downloadId its FileDownloader id.
        label = item.getTitle();
        item.getImageUrl();
        localPath = item.getPath();
        status = item.getStatus();
        downloadId = item.getBaseDownloadTaskId();
    }

    public static SimpleDownloadItem fromItem(DownloadItem item) {
        return new SimpleDownloadItem(item);
    }
}
