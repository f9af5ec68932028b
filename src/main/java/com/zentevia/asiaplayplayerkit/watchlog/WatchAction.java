package com.zentevia.asiaplayplayerkit.watchlog;

public enum WatchAction {
    //The user starts to watch
    CONTENT_START,

    //The user is experiencing buffering.
    CONTENT_BUFFERING,

    //The user has finished buffering and can watch video.
    CONTENT_BUFFER_READY,

    CONTENT_MEDIA_END,

    CONTENT_PLAYING_CHANGED,

    //Heartbeat
    HEART_BEAT,

    ON_PAUSE_REQUEST,

    ON_STOP_REQUEST,

    ON_VALID_STOP_REQUEST,

    /**
     * Deprecated constants stay declared, because deleting them would shift the ordinal of every
     * constant after them.
     */
    @Deprecated
    FAST_FORWARD,
    @Deprecated
    REQUEST_PLAY_SPEED_CHANGE,
    @Deprecated
    REWIND,
    @Deprecated
    CHANGE_SUBTITLE,
    @Deprecated
    CHANGE_AUDIO,

    //Playing Ad
    ON_ENTER_AD,
    ON_RESUME_CONTENT,

    ON_CONTENT_RESOLUTION_CHANGE,

    ON_NETWORK_CHANGE,

    //The media is about to be replaced by another one.
    ON_MEDIA_WILL_REPLACED,

    ;
}
