/*
 * Each of the 15 constants holds a type string identical to its name, and getType() returns that
 * string. Because the string is a separate field, it would stay the same after a rename of the
 * constant, unlike name().
 */
package com.zentevia.asiaplay.cloud.model3.type;

/**
 * The layout of a curation; getType() names the GenericCurationPackageStyle constant.
 */
public enum GqlCurationStyleType {
    STYLE_HOTPICKS("STYLE_HOTPICKS"),
    STYLE_PROGRAMS("STYLE_PROGRAMS"),
    STYLE_PROGRAMS_ALL("STYLE_PROGRAMS_ALL"),
    STYLE_ARTICLES("STYLE_ARTICLES"),
    STYLE_ADLIST("STYLE_ADLIST"),
    STYLE_CHANNELS("STYLE_CHANNELS"),
    STYLE_GRID("STYLE_GRID"),
    STYLE_CONTINUE_WATCH("STYLE_CONTINUE_WATCH"),
    STYLE_TOPRANKING("STYLE_TOPRANKING"),
    STYLE_COMINGSOON("STYLE_COMINGSOON"),
    STYLE_PLAYLIST("STYLE_PLAYLIST"),
    STYLE_LIVETV("STYLE_LIVETV"),
    STYLE_PORTRAIT("STYLE_PORTRAIT"),
    STYLE_PORTRAITADLIST("STYLE_PORTRAITADLIST"),
    STYLE_SHORTTOPRANK("STYLE_SHORTTOPRANK");

    private final String type;

    GqlCurationStyleType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
