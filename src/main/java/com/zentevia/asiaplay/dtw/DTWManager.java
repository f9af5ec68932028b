/*
 * Wraps the player kit's DownloadVideoKit. Construction picks a context, fills an EnvironmentInfo
 * with the watch-log URL and a VCMS environment URL, and creates the kit that every instance
 * method calls. Those methods fetch a movie's download info with the stored access token and copy
 * it into the app's own model, fetch a DRM license token for a downloaded file, and send offline
 * watch logs.
 */
package com.zentevia.asiaplay.dtw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplay.API;
import com.zentevia.asiaplay.BackEndEvn;
import com.zentevia.asiaplay.cloud.model.DtwSubtitleInfo;
import com.zentevia.asiaplay.cloud.model.VideoDownloadInfo;
import com.zentevia.asiaplay.tool.DeveloperHelper;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.download.DownloadVideoKit;
import com.zentevia.asiaplayplayerkit.model.EnvironmentInfo;
import com.zentevia.asiaplayplayerkit.type.EnvironmentConfiguration;
import com.zentevia.vcms.model.MediaSubtitle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class DTWManager {
    public Context context;
    public DownloadVideoKit downloadKit;

    public DTWManager(Context context) {
        initKit(context);
    }

    /**
     * A forced production setting wins. Otherwise the saved environment maps SIT, UAT, UAT_RC
     * (which shares the UAT configuration) and VIP; any other value, null included, falls through
     * to production.
     */
    public static String getVcmsEnvironmentUrl(Context context) {
        EnvironmentConfiguration.getPRODVCMSEnvironmentConfiguration();

        if (DeveloperHelper.isProdEnvironmentForced()) {
            return EnvironmentConfiguration.getPRODVCMSEnvironmentConfiguration();
        } else {
            BackEndEvn.SunEnv sunEnv = BackEndEvn.getSavedEnv(context);
            if (sunEnv == BackEndEvn.SunEnv.SIT) {
                return EnvironmentConfiguration.getSITVCMSEnvironmentConfiguration();
            } else if (sunEnv == BackEndEvn.SunEnv.UAT) {
                return EnvironmentConfiguration.getUATVCMSEnvironmentConfiguration();
            } else if (sunEnv == BackEndEvn.SunEnv.UAT_RC) {
                return EnvironmentConfiguration.getUATVCMSEnvironmentConfiguration();
            } else if (sunEnv == BackEndEvn.SunEnv.VIP) {
                return EnvironmentConfiguration.getVIPVCMSEnvironmentConfiguration();
            }
            return EnvironmentConfiguration.getPRODVCMSEnvironmentConfiguration();
        }
    }

    public Context getAppContext(Context context) {
        // Null is returned as null and a non-Activity context is returned unchanged. Only an
        // Activity is swapped for its application context.
        return context == null || context instanceof Activity == false ? context :
                context.getApplicationContext();
    }

    /**
     * Propagates InterruptedException, ExecutionException and TimeoutException from the kit call.
     * It reads the access token at call time.
     */
    public VideoDownloadInfo getDownloadVideoInfo(String movieId) throws InterruptedException, ExecutionException, TimeoutException {
        String login_token = RecordTool.getAccessToken();
        com.zentevia.vcms.model.VideoDownloadInfo info = downloadKit.getDownloadVideoInfoWithMovieId(movieId, login_token);
        VideoDownloadInfo vo = new VideoDownloadInfo();
        vo.video_url = info.video_url;
        vo.token = info.token;

        // subtitle_info stays null when the source list is null, but becomes an empty list when
        // the source list is empty.
        vo.subtitle_info = null;
        if (info.subtitle_info != null) {
            vo.subtitle_info = new ArrayList<>(info.subtitle_info.size());
            // Each MediaSubtitle maps path to src and language to language, keeping the source
            // order.
            for (MediaSubtitle mediaSubtitle : info.subtitle_info) {
                DtwSubtitleInfo subtitleInfo = new DtwSubtitleInfo();
                subtitleInfo.src = mediaSubtitle.path;
                subtitleInfo.language = mediaSubtitle.language;
                vo.subtitle_info.add(subtitleInfo);
            }
        }

        vo.ratingcard_url = info.ratingcard_url;
        vo.license_proxy_url = info.license_proxy_url;
        vo.media_url = info.media_url;
        vo.audio_url = info.audio_url;
        vo.drm_type = info.drm_type;

        return vo;
    }

    public String getDrmLicenseTokenToTargetFolder(String widevineUrl, String playReadyUrl, String token,
                                     String targetFilePath, String targetFolder, String drmType,
                                     String targetFileName) throws IOException {
        String drmLicenseToken = null;
        try {
            String url;
            // Only an exact "widevine" (case-sensitive) selects widevineUrl; any other drmType,
            // null included, selects playReadyUrl.
            if (TextUtils.equals(drmType, "widevine")) {
                url = widevineUrl;
            } else {
                url = playReadyUrl;
            }
            drmLicenseToken = downloadKit.getDrmLicenseTokenWithVideoFilePath(url, token, targetFilePath, targetFolder, targetFileName);
        } catch (Exception e) {
            CPLog.exception("DTWManager getDrmLicenseTokenToTargetFolder: exception ", e);
        }
        return drmLicenseToken;
    }

    public final void initKit(Context context) {
        // The field keeps the converted context, while getVcmsEnvironmentUrl below receives the
        // original context.
        this.context = getAppContext(context);
        EnvironmentInfo environmentInfo = new EnvironmentInfo();
        environmentInfo.setWatchLogUrl(API.getWatchLogUrl());
        environmentInfo.setVcmsEnvironmentUrl(getVcmsEnvironmentUrl(context));
        downloadKit = new DownloadVideoKit(this.context, environmentInfo);
    }

    public void sendOfflineWatchlog() {
        String login_token = RecordTool.getAccessToken();
        downloadKit.sendOfflineWatchlogWithAccessToken(login_token);
    }

    public interface OnDownloadVideoInfoListener {
        void onDownloadVideoInfo(VideoDownloadInfo videoDownloadInfo);
    }
}
