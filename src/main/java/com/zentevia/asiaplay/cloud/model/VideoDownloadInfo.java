package com.zentevia.asiaplay.cloud.model;

import java.util.List;

/**
 * The files of a video download as the download kit reports them, with the token that signs their
 * URLs and the DRM licence proxy.
 */
public class VideoDownloadInfo {
    public String video_url;
    public String audio_url;
    public String media_url;
    public String ratingcard_url;
    public String token;
    public String license_proxy_url;
    public String drm_type;
    public List<DtwSubtitleInfo> subtitle_info;
}
