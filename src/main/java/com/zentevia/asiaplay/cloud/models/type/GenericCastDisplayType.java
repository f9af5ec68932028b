package com.zentevia.asiaplay.cloud.models.type;

/**
 * How the cast and crew section shows persons.
 */
public enum GenericCastDisplayType {
    CIRCLEIMAGE_VIEW("CIRCLEIMAGE_VIEW");

    private final String type;

    GenericCastDisplayType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
