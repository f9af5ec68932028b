package com.zentevia.vcms.model;

import java.util.List;

/**
 * The download info of one movie as the video CMS answers it: the files to fetch (video, audio,
 * media manifest, rating card), the token that signs their URLs, the DRM licence proxy and type,
 * and the subtitles. Field names are the keys of the CMS answer.
 */
public class VideoDownloadInfo {
    public String video_url;
    public String audio_url;
    public String media_url;
    public String ratingcard_url;
    public String token;
    public String license_proxy_url;
    public String drm_type;
    public List<MediaSubtitle> subtitle_info;

    public VideoDownloadInfo() {
    }

    @Override
    public String toString() {
        return "VideoDownloadInfo{" +
                "video_url='" + video_url + '\'' +
                ", media_url='" + media_url + '\'' +
                ", drm_type='" + drm_type + '\'' +
                ", subtitle_info=" + subtitle_info +
                '}';
    }
}
