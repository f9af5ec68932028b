package com.zentevia.asiaplay.cloud.models.type;

/**
 * Display tags of a program.
 */
public enum GenericProgramTag {
    COMING_SOON("COMING_SOON"),
    EXCLUSIVE("EXCLUSIVE"),
    UNPUBLISHED("UNPUBLISHED");

    private final String tag;

    GenericProgramTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
