/*
 * Holds everything needed to start a new download. When run, it first asks CPDownloadManager for
 * the video download info of videoId, and then starts the download from the listener callback
 * using that info together with the stored fields.
 */
package com.zentevia.asiaplay.dtw;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model.VideoDownloadInfo;

public final class StartDownloadRunnable implements Runnable {
    private final Context context;
    private final String title;
    private final String posterUrl;
    private final String coverUrl;
    private final String sourceUrl;
    private final String quality;
    private final int maxRetries;
    private final String videoId;
    private final String contentId;
    private final String accessToken;
    private final String codec;
    private final String audioLanguage;
    private final String region;

    /**
     * All values are stored as given, with no checks, and are passed on unchanged when the
     * download is launched.
     */
    public StartDownloadRunnable(Context context, String videoId,  String contentId, String title, String posterUrl, String coverUrl,
                          String sourceUrl, String quality, int maxRetries, String codec, String audioLanguage, String region,
                          String accessToken) {
        this.context = context;

        this.videoId = videoId;
        this.contentId = contentId;
        this.title = title;
        this.posterUrl = posterUrl;
        this.coverUrl = coverUrl;
        this.sourceUrl = sourceUrl;
        this.quality = quality;
        this.maxRetries = maxRetries;
        this.codec = codec;
        this.audioLanguage = audioLanguage;
        this.region = region;
        this.accessToken = accessToken;

    }

    @Override
    public void run() {
        try {
            CPDownloadManager.fetchDownloadVideoInfo(context, videoId, new DTWManager.OnDownloadVideoInfoListener() {
                @Override
                public void onDownloadVideoInfo(VideoDownloadInfo videoDownloadInfo) {
                    CPDownloadManager.logVerbose( "startToDownloadFileByVideoInfo: " + videoDownloadInfo);
                    // The arguments go in a different order from the constructor: contentId comes
                    // first, and videoId comes after region, just before accessToken.
                    CPDownloadManager.launchNewDownloadTask(context, contentId, title,
                            posterUrl, coverUrl, sourceUrl, quality, maxRetries, codec, audioLanguage, region,
                            videoId, accessToken, videoDownloadInfo);
                }
            });

        } catch (Exception e) {
            // An exception thrown by the fetch call is only printed; no error reaches the code
            // that ran this runnable.
            e.printStackTrace();
        }
    }
}
