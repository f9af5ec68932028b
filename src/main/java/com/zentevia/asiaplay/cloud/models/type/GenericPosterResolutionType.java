/*
 * Names seven poster sizes, each holding a string equal to its name; getPosterUrl switches on the
 * constant to pick the matching posters URL.
 */
package com.zentevia.asiaplay.cloud.models.type;

/**
 * The poster sizes of GenericPostersModel.
 */
public enum GenericPosterResolutionType {
    HOME_KEY_VISUAL("HOME_KEY_VISUAL"),
    KEY_VISUAL("KEY_VISUAL"),
    EXTRA_LARGE("EXTRA_LARGE"),
    LARGE("LARGE"),
    MEDIUM("MEDIUM"),
    SMALL("SMALL"),
    THUMBNAIL("THUMBNAIL");

    private final String type;

    GenericPosterResolutionType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
