/*
 * Player error and status codes whose toString returns the stored code string rather than the
 * constant name. The strings mix p-prefixed codes, numeric strings and status words. No lookup
 * from a string back to a constant is provided.
 */
package com.zentevia.asiaplayplayerkit.type;

public enum ErrorCode {
    ErrorCode(""),
    ErrorCode1("p001"),
    ErrorCode2("p002"),
    ErrorCode3("p003"),
    ErrorCode4("p004"),
    ErrorCode5("p005"),
    ErrorCode6("p006"),
    ErrorCode7("p007"),
    ErrorCode8("p008"),
    ErrorCode9("p009"),
    ErrorCode10("p010"),
    ErrorCode11("p011"),
    ErrorCode12("p012"),
    UNSUPPORT_DRM("p013"),
    ErrorCode930016("930016"),

    ErrorCode200("200"),
    ErrorCodeNoFile("1"),
    ErrorCode_BUFFERING_STARTED("BUFFERING_STARTED"),
    ErrorCode_BUFFERING_COMPLETED("BUFFERING_COMPLETED"),
    ErrorCode_chunwa("Error");

    private final String name;

    ErrorCode(String errorCode) {
        name = errorCode;
    }

    @Override
    public String toString() {
        return name;
    }
}
