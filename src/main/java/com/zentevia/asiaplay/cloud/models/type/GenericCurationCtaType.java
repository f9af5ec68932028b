package com.zentevia.asiaplay.cloud.models.type;

/**
 * The action of a curation tab's call to action.
 */
public enum GenericCurationCtaType {
    SIGN_UP("SIGN_UP"),
    UPGRADE("UPGRADE");

    private final String type;

    GenericCurationCtaType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
