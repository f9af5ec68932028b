/*
 * String keys for a property map, covering buffering, bitrate, identity, DRM type, card durations,
 * start position, and offline file, subtitle and license entries. Several key strings differ from
 * the constant names: PLAY_WATCH_TYPE is "video_type" and OFFLINE_RATING_CARD_FILE_PATH is
 * "rating_card_name".
 */
package com.zentevia.asiaplayplayerkit.player;

public interface VideoPropertyKey {

    String MIN_BUFFER_SEC = "min_buffer_sec";
    String MAX_BUFFER_SEC = "max_buffer_sec";
    String VIDEO_ID = "videoId";
    String VIDEO_URL = "videoUrl";
    String MAX_BITRATE = "max_bitrate";
    String PLAY_WATCH_TYPE = "video_type";
    String VIDEO_CODE = "video_code";
    String DRM_TYPE = "drm_type";
    String RATING_CARD_SEC = "rating_card_sec";
    String WARNING_CARD_SEC = "warning_card_sec";
    String ENABLE_DEFAULT_CONTROL = "ENABLE_DEFAULT_CONTROL";

	String START_SEC = "start_sec";

    String OFFLINE_RATING_CARD_FILE_PATH = "rating_card_name";
    String OFFLINE_VIDEO_FILE_PATH = "video_file_path";
    String OFFLINE_LICENSE_ID_FILE = "OFFLINE_LICENSE_ID_FILE";
    String OFFLINE_SUBTITLE_INTO_LIST = "SUBTITLE_INTO_LIST";
    String OFFLINE_LICENSE_ID = "OFFLINE_LICENSE_ID";
    String WATCH_LOGGER_SILENT = "WATCH_LOGGER_SILENT";

}
