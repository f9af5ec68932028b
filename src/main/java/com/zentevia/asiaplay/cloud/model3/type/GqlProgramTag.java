/*
 * Each constant stores a tag string equal to its name; getTag() returns that stored string, not
 * name().
 */
package com.zentevia.asiaplay.cloud.model3.type;

/**
 * Program tags as the server names them.
 */
public enum GqlProgramTag {
    EXCLUSIVE("EXCLUSIVE"),
    NEW_RELEASE("NEW_RELEASE"),
    NEW_SERIES("NEW_SERIES"),
    NEW_SEASON("NEW_SEASON"),
    NEW_EPISODE("NEW_EPISODE"),
    FREE("FREE");

    private final String tag;

    GqlProgramTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
