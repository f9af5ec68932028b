/*
 * Lists the person roles, each holding a string equal to its constant name, which getType returns
 * for storing in models.
 */
package com.zentevia.asiaplay.cloud.models.type;

/**
 * The role of a person in GenericCastAndCrewModel.
 */
public enum GenericCastAndCrewType {
    DIRECTOR("DIRECTOR"),
    SCREENWRITER("SCREENWRITER"),
    PRODUCER("PRODUCER"),
    CAST("CAST");

    private final String type;

    GenericCastAndCrewType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
