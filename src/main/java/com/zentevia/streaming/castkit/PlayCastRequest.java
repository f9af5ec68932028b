package com.zentevia.streaming.castkit;

/**
 * One request to play a title on the cast receiver. PlayCastRequestBuilder fills the session,
 * device and content fields; the title, artwork, token and languages are set directly.
 */
public class PlayCastRequest {
    public String contentId;
    public String mediaUrl;
    public String userId;
    public String deviceId;
    public String sessionId;
    public String videoId;
    public String videoType;
    public String language;
    public String resourceWatchType;
    public String deviceName;
    public String deviceModel;
    public String deviceType;
    /**
     * Where playback starts, in milliseconds (CastKit.loadMedia).
     */
    public int position;

    public String resourceType;
    public String trailerUrl;
    public String accessToken;
    public String watchType;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String audioLanguage;
    public String subtitleLanguage;
}
