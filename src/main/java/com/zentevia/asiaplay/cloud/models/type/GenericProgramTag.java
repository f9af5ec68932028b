package com.zentevia.asiaplay.cloud.models.type;

/**
 * Display tags of a program. The NEW_ tags carry the same strings as GqlProgramTag, which is how
 * the mappers store them in a program's tag list.
 */
public enum GenericProgramTag {
    COMING_SOON("COMING_SOON"),
    EXCLUSIVE("EXCLUSIVE"),
    UNPUBLISHED("UNPUBLISHED"),
    NEW_SERIES("NEW_SERIES"),
    NEW_SEASON("NEW_SEASON"),
    NEW_EPISODE("NEW_EPISODE");

    private final String tag;

    GenericProgramTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
