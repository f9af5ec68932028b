package com.zentevia.asiaplayplayerkit.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.EnvironmentInfo;
import com.zentevia.asiaplayplayerkit.task.VCMSConnectionTask;
import com.zentevia.asiaplayplayerkit.type.ErrorMessage;
import com.zentevia.vcms.model.MediaSubtitle;
import com.zentevia.vcms.model.VideoDownloadInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The player kit's side of downloads to watch offline: it asks the video CMS for the files of a
 * movie to download, fetches and stores the offline DRM licence of a downloaded movie, and sends
 * the watch log that offline playback kept in a file once the device is online again.
 */
public class DownloadVideoKit {
    private static final String TAG = "DownloadVideoKit";
    /**
     * CMS path of the download info; the movie goes in the movie_id query parameter.
     */
    static final String DOWNLOAD_INFO_END_POINT = "video/v3/downloadInfo";
    static final int DOWNLOAD_INFO_TIMEOUT_SECONDS = 30;
    /**
     * The file under the app's files folder where offline playback appends its watch log, one JSON
     * object a line.
     */
    public static final String OFFLINE_WATCH_LOG_FILE = "dtw_watchlog.txt";
    static final String LICENSE_FILE_SUFFIX = ".lic";

    public Context context;
    public EnvironmentInfo environmentInfo;

    public DownloadVideoKit(Context context, EnvironmentInfo environmentInfo) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.environmentInfo = environmentInfo != null ? environmentInfo : new EnvironmentInfo();
    }

    public static File getOfflineWatchLogFile(Context context) {
        return new File(context.getFilesDir(), OFFLINE_WATCH_LOG_FILE);
    }

    /**
     * Blocks until the CMS answers (at most DOWNLOAD_INFO_TIMEOUT_SECONDS). An answer that is not
     * the download info (an error text or a failed connection) ends in an ExecutionException.
     */
    public VideoDownloadInfo getDownloadVideoInfoWithMovieId(String movieId, String accessToken)
            throws InterruptedException, ExecutionException, TimeoutException {
        String url = Uri.withAppendedPath(Uri.parse(environmentInfo.vcmsEnvironmentUrl), DOWNLOAD_INFO_END_POINT).toString();
        VCMSConnectionTask task = new VCMSConnectionTask.Builder()
                .get()
                .setUrl(url)
                .setDTWVideoResourceId(movieId)
                .setAccessToken(accessToken)
                .setTerritory(environmentInfo.apiEnvironmentTerritory != null ? environmentInfo.apiEnvironmentTerritory : "TW")
                .tag(TAG)
                // The answer is taken through get below; the task still hands it to a callback.
                .setCallback((responseBody, statusCode, message, tag) -> { })
                .createConnectionTask();
        String body = task.get(DOWNLOAD_INFO_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        try {
            return parseVideoDownloadInfo(new JSONObject(body));
        } catch (JSONException | NullPointerException e) {
            throw new ExecutionException(ErrorMessage.ErrorMessage1.toString() + ": " + body, e);
        }
    }

    static VideoDownloadInfo parseVideoDownloadInfo(JSONObject json) throws JSONException {
        JSONObject data = json.optJSONObject("data") != null ? json.getJSONObject("data") : json;
        if (!data.has("video_url") && !data.has("media_url")) {
            throw new JSONException("no download files in " + data);
        }
        VideoDownloadInfo info = new VideoDownloadInfo();
        info.video_url = optString(data, "video_url");
        info.audio_url = optString(data, "audio_url");
        info.media_url = optString(data, "media_url");
        info.ratingcard_url = optString(data, "ratingcard_url");
        info.token = optString(data, "token");
        info.license_proxy_url = optString(data, "license_proxy_url");
        info.drm_type = optString(data, "drm_type");
        JSONArray subtitles = data.optJSONArray("subtitle_info");
        if (subtitles != null) {
            info.subtitle_info = new ArrayList<>(subtitles.length());
            for (int i = 0; i < subtitles.length(); i++) {
                JSONObject item = subtitles.getJSONObject(i);
                MediaSubtitle subtitle = new MediaSubtitle();
                subtitle.path = optString(item, "path");
                subtitle.language = optString(item, "language");
                info.subtitle_info.add(subtitle);
            }
        }
        return info;
    }

    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    /**
     * Fetches the offline Widevine licence of a downloaded movie and keeps its key set id in a file.
     * DTWManager hands on, in this order: the downloaded manifest (or video file) path, the access
     * token, the movie's video code, the licence proxy URL and the folder of the licence file.
     * Returns the path of the licence file; any failure (no DRM data in the manifest, no DRM on the
     * device, a refused licence) throws.
     */
    public String getDrmLicenseTokenWithVideoFilePath(String videoFilePath, String accessToken, String videoCode,
                                                      String licenseProxyUrl, String targetFolder) throws Exception {
        Format format = loadDrmFormat(videoFilePath);
        if (format == null || format.drmInitData == null) {
            throw new IOException("no DRM init data in " + videoFilePath);
        }
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        if (!TextUtils.isEmpty(accessToken)) {
            dataSourceFactory.setDefaultRequestProperties(Collections.singletonMap("Authorization", "Bearer " + accessToken));
        }
        OfflineLicenseHelper helper = OfflineLicenseHelper.newWidevineInstance(licenseProxyUrl, true,
                dataSourceFactory, new DrmSessionEventListener.EventDispatcher());
        byte[] keySetId;
        try {
            keySetId = helper.downloadLicense(format);
        } finally {
            helper.release();
        }
        File folder = new File(targetFolder);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + targetFolder);
        }
        File licenseFile = new File(folder, videoCode + LICENSE_FILE_SUFFIX);
        try (FileOutputStream out = new FileOutputStream(licenseFile)) {
            out.write(keySetId);
        }
        return licenseFile.getAbsolutePath();
    }

    /**
     * The first format of the downloaded DASH manifest that carries DRM init data.
     */
    static Format loadDrmFormat(String manifestPath) throws IOException {
        Uri uri = manifestPath.contains("://") ? Uri.parse(manifestPath) : Uri.fromFile(new File(manifestPath));
        DashManifest manifest;
        try (InputStream in = new FileInputStream(new File(uri.getPath()))) {
            manifest = new DashManifestParser().parse(uri, in);
        }
        for (int p = 0; p < manifest.getPeriodCount(); p++) {
            Period period = manifest.getPeriod(p);
            for (AdaptationSet adaptationSet : period.adaptationSets) {
                for (Representation representation : adaptationSet.representations) {
                    if (representation.format.drmInitData != null) {
                        return representation.format;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends the watch log kept during offline playback to the watch-log server, as one array, and
     * removes the file once the server has taken it. Entries of other watch types than dtw are left
     * out. Returns at once; the request runs in the background.
     */
    public void sendOfflineWatchlogWithAccessToken(String accessToken) {
        final File file = getOfflineWatchLogFile(context);
        if (!file.exists()) {
            PlayerLogger.d(TAG, ErrorMessage.ErrorMessageNoFile.toString());
            return;
        }
        JSONArray entries = new JSONArray();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                try {
                    JSONObject entry = new JSONObject(line);
                    if (!"dtw".equals(entry.optString("watchType"))) {
                        PlayerLogger.d(TAG, ErrorMessage.ErrorMessage13.toString());
                        continue;
                    }
                    entries.put(entry);
                } catch (JSONException e) {
                    PlayerLogger.d(TAG, "skip watch log line: " + line);
                }
            }
        } catch (IOException e) {
            PlayerLogger.d(TAG, "read offline watch log: " + e);
            return;
        }
        if (entries.length() == 0 || TextUtils.isEmpty(environmentInfo.watchLogUrl)) {
            return;
        }
        final long sentLength = file.length();
        new VCMSConnectionTask.Builder()
                .post()
                .setUrl(environmentInfo.watchLogUrl)
                .setAccessToken(accessToken)
                .setData(entries)
                .tag(TAG)
                .setCallback((responseBody, statusCode, message, tag) -> {
                    // Lines appended while the request ran stay for the next send.
                    if (statusCode == 200 && file.length() == sentLength) {
                        file.delete();
                        PlayerLogger.d(TAG, ErrorMessage.ErrorMessage14.toString());
                    }
                })
                .createConnectionTask();
    }
}
