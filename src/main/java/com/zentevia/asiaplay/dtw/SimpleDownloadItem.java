package com.zentevia.asiaplay.dtw;

import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;

public class SimpleDownloadItem {
    public String itemId;
    public String localPath;
    public int status;

    public SimpleDownloadItem(DownloadItem item) {
        // itemId holds the item's title and localPath its display name, as read here.
        itemId = item.getTitle();
        item.getImageUrl();
        localPath = item.getDisplayName();
        status = item.getStatus();
    }

    public static SimpleDownloadItem fromItem(DownloadItem item) {
        return new SimpleDownloadItem(item);
    }
}
