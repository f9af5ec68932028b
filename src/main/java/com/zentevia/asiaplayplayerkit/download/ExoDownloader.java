/*
 * Forwards DASH download requests to a DownloadProcessor held in a public field. downloadDash
 * wraps executeDownloaderDash and prints an UnsupportedDrmException instead of rethrowing it, so
 * its callers see no failure. The constructor only stores the context, so downloadProcessor must
 * be assigned before either method runs.
 */
package com.zentevia.asiaplayplayerkit.download;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

public class ExoDownloader {

    private static final String TAG = ExoDownloader.class.getSimpleName();

    public Context mContext;
    public DownloadProcessor downloadProcessor;

    public ExoDownloader(Context context) {
        mContext = context;
    }

    /**
     * Returns a new parser on every call and keeps no reference to it.
     */
    public static DashManifestParser obtainDashManifestParser() {
        return new DashManifestParser();
    }

    public void downloadDash(final Context context, final String downloadId, final Uri mediaUri, final String playToken) {
        try {
            executeDownloaderDash(context, downloadId, mediaUri, playToken);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
        }
    }

    public void executeDownloaderDash(Context context, String downloadId, Uri mediaUri, String playToken) throws UnsupportedDrmException {
        downloadProcessor.executeDownloaderDash(context, downloadId, mediaUri, playToken);
    }

}
