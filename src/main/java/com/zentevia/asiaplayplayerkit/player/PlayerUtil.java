/*
 * Static helpers for the player that keep no state between calls: one turns a PlayRequest and
 * optional CPMediaInfo into MediaProperties, one derives a CDN label from those properties, and a
 * chain classifies playback errors into code and message pairs. analyzeCPExoplayerError is the
 * entry point for errors; it sends renderer errors to parseErrorResponseForRenderException and
 * source errors through parseErrorResponseForSourceException to
 * obtainErrorDataFromSourceException, falling back to fixed defaults. The remaining helpers
 * compare a content type's string form and format PlayerAnalytics values as text for logging.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.decoder.DecoderException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.SubtitleResource;
import com.zentevia.asiaplayplayerkit.util.PlayerNetworkUtils;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.SubtitleInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import unnamed.ContentType;

class PlayerUtil {

    public PlayerUtil() {
    }

    /**
     * Fills MediaProperties from the server media info when present, otherwise from the request's
     * own url; offline fields are then layered on from the request, so for an offline request with
     * subtitleInfo the request's subtitle list is set after any taken from mediaInfo. playRequest
     * must be non-null.
     */
    public static MediaProperties buildMediaProperties(PlayRequest playRequest, CPMediaInfo mediaInfo) {
        // The id falls back from videoId to videoUrl, and to a fresh random UUID when both are
        // null; e.g. videoId null and videoUrl set gives the url itself as id.
        final String videoId = playRequest.videoId != null ? playRequest.videoId : playRequest.videoUrl == null ? UUID.randomUUID().toString() : playRequest.videoUrl;
        MediaProperties mediaProperties = new MediaProperties(videoId);

        if (mediaInfo != null) {
            mediaProperties.setVideoUrl(mediaInfo.videoUrl);
            Uri uri = Uri.parse(mediaInfo.videoUrl);
            // No extension override is given, so the content type is inferred from the uri.
            String overrideType = null;
            if (overrideType != null && !TextUtils.isEmpty(overrideType)) {
                throw new IllegalStateException();
            } else {
                mediaProperties.setContentType(Util.inferContentType(uri));
            }
            mediaProperties.setSignedHeaders(mediaInfo.signedCdnToken);
            // Only channel videos are marked as live streaming; every other video type gets false.
            mediaProperties.setChannelLiveStreaming(mediaInfo.videoType == VideoType.CHANNEL);

            if (mediaInfo.subtitleInfo != null) {
                // The count comes from the raw list size before the loop, and each SubtitleInfo
                // maps one to one onto a SubtitleResource with the same src and language, so an
                // empty list yields count 0 and an empty resource list.
                mediaProperties.setSubtitleCount(mediaInfo.subtitleInfo.size());
                ArrayList<SubtitleResource> list = new ArrayList<>();
                List<SubtitleInfo> subtitleInfos = mediaInfo.subtitleInfo;
                if (subtitleInfos != null) {
                    for (SubtitleInfo subtitleInfo : subtitleInfos) {
                        SubtitleResource subtitleResource = new SubtitleResource();
                        subtitleResource.setLink(subtitleInfo.src);
                        subtitleResource.setLanguage(subtitleInfo.language);
                        list.add(subtitleResource);
                    }
                }
                mediaProperties.setListSubtitleResource(list);
            }

            // License url and extra headers are copied only when mediaInfo carries a license;
            // otherwise no license server url is set here, which affects the url match in
            // obtainErrorDataFromSourceException.
            if (mediaInfo.license != null) {
                mediaProperties.setLicenseServerUrl(mediaInfo.license.url);
                mediaProperties.setExtraLicenseProxyProperties(mediaInfo.license.extraHeaders);
            }
        } else {
            // Without media info, the request's videoUrl is both the playback url and the source
            // of the inferred content type; Uri.parse throws on a null string, so videoUrl must be
            // set on this path.
            mediaProperties.setVideoUrl(playRequest.videoUrl);
            // Use given uri to build.
            Uri uri = Uri.parse(playRequest.videoUrl);
            String overrideType = null;
            if (overrideType != null && !TextUtils.isEmpty(overrideType)) {
                throw new IllegalStateException();
            } else {
                mediaProperties.setContentType(Util.inferContentType(uri));
            }
        }

        mediaProperties.setOffline(playRequest.isOffline);
        // Any exception from storing the key id is swallowed so a bad key id does not stop the
        // build.
        if (playRequest.keyId != null) {
            try {
                mediaProperties.setOfflineLicenseKeySetId(playRequest.keyId);
            } catch (Exception e) {
                // ignore key id error.
            }
        }

        // For offline playback the key id is set again outside the try, the request's videoUrl is
        // recorded as the download license proxy url, and subtitles come from the request rather
        // than mediaInfo.
        if (playRequest.isOffline) {
            mediaProperties.setOfflineLicenseKeySetId(playRequest.keyId);
            mediaProperties.setDownLoadLicenseProxyUrl(playRequest.videoUrl);

            if (playRequest.subtitleInfo != null) {
                mediaProperties.setSubtitleCount(playRequest.subtitleInfo.size());
                ArrayList<SubtitleResource> list = new ArrayList<>();
                List<SubtitleInfo> subtitleInfos = playRequest.subtitleInfo;
                if (subtitleInfos != null) {
                    for (SubtitleInfo subtitleInfo : subtitleInfos) {
                        SubtitleResource subtitleResource = new SubtitleResource();
                        subtitleResource.setLink(subtitleInfo.src);
                        subtitleResource.setLanguage(subtitleInfo.language);
                        list.add(subtitleResource);
                    }
                }
                mediaProperties.setListSubtitleResource(list);
            }
        }

        return mediaProperties;
    }

    /**
     * Offline media gives "local", otherwise the host parsed from the video url; a null url or a
     * parse exception gives "unknown", while a url without a host makes getHost return null, which
     * is returned as is.
     */
    public static String parseCDN(MediaProperties mediaProperties) {
        try {
            if (mediaProperties.isOffline()) {
                return "local";
            }
            String videoUrl = mediaProperties.getVideoUrl();
            if (videoUrl != null) {
                return Uri.parse(videoUrl).getHost();
            }
        } catch (Exception e) {
            //ignore.
        }
        return "unknown";
    }

    /**
     * Maps a CPExoplayer exception to an error code and message.
     */
    public static PlayerErrorPair analyzeCPExoplayerError(final MediaProperties mediaProperties, Throwable e) {
        PlayerErrorPair errorData = null;
        // These defaults stand for any throwable that is neither a socket timeout, an unknown host
        // nor an ExoPlaybackException, and for TYPE_UNEXPECTED, whose case leaves them untouched.
        String code = "rendering-asset-0001";
        String type = "unexpected exceptions";

        //including java.net.SocketTimeoutException and java.net.UnknownHostException
        if ((e instanceof SocketTimeoutException) || (e instanceof UnknownHostException)) {
            type = "socket timeout or unknown host";
            code = "network-asset-0001";
        } else if (e instanceof ExoPlaybackException) {
            ExoPlaybackException playbackException = (ExoPlaybackException) e;
            // Renderer and source errors take code and message from the helper's pair, each field
            // falling back to "UNKNOWN" when the pair is null or the field empty; any other type,
            // such as a remote error, becomes "UNKNOWN" for both.
            switch (playbackException.type) {
                case ExoPlaybackException.TYPE_RENDERER: {
                    errorData = parseErrorResponseForRenderException(playbackException);
                    code = (errorData != null && !TextUtils.isEmpty(errorData.code)) ? errorData.code : "UNKNOWN";
                    type = (errorData != null && !TextUtils.isEmpty(errorData.message)) ? errorData.message : "UNKNOWN";
                    break;
                }
                case ExoPlaybackException.TYPE_SOURCE: {
                    errorData = parseErrorResponseForSourceException(mediaProperties, playbackException);
                    code = (errorData != null && !TextUtils.isEmpty(errorData.code)) ? errorData.code : "UNKNOWN";
                    type = (errorData != null && !TextUtils.isEmpty(errorData.message)) ? errorData.message : "UNKNOWN";
                    break;
                }
                case ExoPlaybackException.TYPE_UNEXPECTED: {
                    break;
                }
                default: {
                    code = "UNKNOWN";
                    type = "UNKNOWN";
                    break;
                }
            }
        }
        return new PlayerErrorPair(code, type);
    }

    /**
     * Starts from the generic rendering code and moves to rendering-asset-0002 only when the
     * renderer exception is a decoder error or a decoder initialization failure; a new non-null
     * pair is returned in every case.
     */
    public static PlayerErrorPair parseErrorResponseForRenderException(ExoPlaybackException exoPlaybackException) {
        PlayerErrorPair errorData = null;
        String errorCode = "rendering-asset-0001";
        String errorMsg = "unexpected exceptions";
        // Media3 throws IllegalStateException here for non-renderer types, so this helper must
        // only see TYPE_RENDERER errors, as analyzeCPExoplayerError ensures.
        Exception rendererException = exoPlaybackException.getRendererException();
        if ((rendererException instanceof DecoderException) || (rendererException instanceof MediaCodecRenderer.DecoderInitializationException)) {
            errorCode = "rendering-asset-0002";
            errorMsg = "decoded exceptions";
        }
        errorData = new PlayerErrorPair(errorCode, errorMsg);

        return errorData;
    }

    public static PlayerErrorPair parseErrorResponseForSourceException(MediaProperties mediaProperties,
                                                                       ExoPlaybackException exoPlaybackException) {
        // Only source errors are accepted and their cause must be a non-null IOException: a wrong
        // type fails checkArgument, a null cause fails requireNonNull and any other cause type
        // fails the cast.
        Assertions.checkArgument(exoPlaybackException.type == ExoPlaybackException.TYPE_SOURCE);
        //IOException type.
        Throwable sourceException = exoPlaybackException.getCause();
        Objects.requireNonNull(sourceException);
        return obtainErrorDataFromSourceException(mediaProperties, (IOException) sourceException);
    }

    public static PlayerErrorPair obtainErrorDataFromSourceException(final MediaProperties mediaProperties, IOException sourceException) {
        PlayerErrorPair errorData = new PlayerErrorPair();

        try {
            // When ExoplayerUtil finds no HttpDataSourceException, the else branch classifies by
            // socket root cause or DRM session failure instead.
            HttpDataSource.HttpDataSourceException httpDataSourceException = ExoplayerUtil.obtainHttpDataSourceCauseException(sourceException);

            String errorCode = "network-asset-0001";
            String errorMsg = "socket timeout or unknown host";

            if (httpDataSourceException != null) {
                // Stays 200 unless the exception is an InvalidResponseCodeException carrying the
                // server's status code.
                int httpStatusCode = 200;
                if (httpDataSourceException instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.InvalidResponseCodeException responseCodeException
                            = (HttpDataSource.InvalidResponseCodeException) httpDataSourceException;
                    httpStatusCode = responseCodeException.responseCode;
                }

                // TextUtils.equals counts two nulls as equal, so a failing request without a uri
                // matches when no license server url was set and is reported as a DRM key error.
                Uri uri = (httpDataSourceException.dataSpec != null && httpDataSourceException.dataSpec.uri != null) ? httpDataSourceException.dataSpec.uri : null;
                String url = uri != null ? uri.toString() : null;
                if (TextUtils.equals(url, mediaProperties.getLicenseServerUrl())) {
                    PlayerNetworkUtils.isOAuthOrAccessDenyStatus(httpStatusCode);
                    errorCode = "network-drmasset-0001";
                    errorMsg = "400 or 500 errors on get drm key";
                } else if (PlayerNetworkUtils.isOAuthOrAccessDenyStatus(httpStatusCode)) {
                    //DRM session failed for non-CORS content due to 401 or 403 error
                    errorCode = "network-asset-0002";
                    errorMsg = "401, 403 http errors";
                } else if (ExoplayerUtil.isRootCauseAsSocketException(httpDataSourceException.getCause())) {
                    //Socket timeout exception occurred while trying to fetch content m3u8
                    errorCode = "network-asset-0001";
                    errorMsg = "socket timeout or unknown host";
                } else {
                    //play content failed for non-CORS content due to non-401 or 403 errors
                    errorCode = "network-asset-0002";
                    errorMsg = "401, 403 http errors";
                }
            } else {
                if (ExoplayerUtil.isRootCauseAsSocketException(sourceException)) {
                    //Socket timeout exception occurred while trying to fetch content m3u8
                    errorCode = "network-asset-0001";
                    errorMsg = "socket timeout or unknown host";
                } else if ((sourceException instanceof DrmSession.DrmSessionException)) {
                    //DRM session failed for an unknown reason
                    errorCode = "network-drmasset-0002";
                    errorMsg = "drm session failed";
                } else {
                    //DRM session failed for non-CORS content due to 401 or 403 error
                    errorCode = "network-asset-0002";
                    errorMsg = "401, 403 http errors";
                }
            }
            // Code and message are written only when every check completes; if anything inside
            // throws, the pair built at the start is returned without them, and
            // analyzeCPExoplayerError then uses "UNKNOWN" for empty fields.
            errorData.code = errorCode;
            errorData.message = errorMsg;
        } catch (Exception e) {
            //ignore.
        }
        return errorData;
    }

    /**
     * Exact, case-sensitive match of the content type's toString against type; a null type gives
     * false and a null contentType throws NullPointerException.
     */
    public static boolean checkVideoType(ContentType contentType, String type) {
        return contentType.toString().equals(type);
    }

    /**
     * Formats one PlayerAnalytics snapshot as a multi-line block between two banners carrying the
     * index; resolution prints as width,height, e.g. 1280,720.
     */
    public static String tryToDumpPlayerAnalyticsToString(int index, PlayerAnalytics playerAnalytics) {
        StringBuilder sb = new StringBuilder();
        sb.append("------------PlayerAnalytics ------- ").append(index).append("\n");
        sb.append("videoBitrate= ").append(playerAnalytics.getVideoBitrate()).append("\n")
                .append("resolution= ").append(playerAnalytics.getResolutionWidth()).append(",").append(playerAnalytics.getResolutionHeight()).append("\n")
                .append("schemeType= ").append(playerAnalytics.getSchemeType()).append("\n")
                .append("bandwidth= ").append(playerAnalytics.getBandwidth()).append("\n")
                .append("bufferPos=").append(playerAnalytics.getBufferedPositionSecond()).append("\n")
                .append("liveOffset= ").append(playerAnalytics.getLiveOffsetMillSecond())
                .append("\n------------PlayerAnalytics ------- ")
                .append("\n");
        return sb.toString();
    }
}
