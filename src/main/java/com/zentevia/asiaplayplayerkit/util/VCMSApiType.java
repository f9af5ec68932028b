/*
 * Lists watch-log event kinds, each paired with the fixed string code that vcmsType() returns,
 * such as "201" for a finished video.
 */
package com.zentevia.asiaplayplayerkit.util;

public enum  VCMSApiType {

    VIDEO_START_CODE("1"),
    VIDEO_FINISH_CODE("201"),
    USER_END_CODE("202"),
    CLIENT_UNKNOWN_ERROR_CODE("300"),
    API_UNKNOWN_ERROR_CODE("400"),
    WATCHLOG_ERROR_CODE("404");

    private String vcmsType;

    VCMSApiType(String code) {
        vcmsType = code;
    }

    public String vcmsType() {
        return vcmsType;
    }
}
