package com.zentevia.asiaplayplayerkit.model;

import com.zentevia.vcms.base.VideoType;

/**
 * What the player knows about the stream it plays: the video type, and for live channels the idle
 * and terminate timeouts from the media info (0 otherwise). CPPlayer2 hands out copies.
 */
public class MediaStreamingInfo {
    public VideoType videoType;
    public int idleTimeOut;
    public int terminateTimeOut;

    public MediaStreamingInfo() {
    }

    public MediaStreamingInfo(MediaStreamingInfo other) {
        this.videoType = other.videoType;
        this.idleTimeOut = other.idleTimeOut;
        this.terminateTimeOut = other.terminateTimeOut;
    }
}
