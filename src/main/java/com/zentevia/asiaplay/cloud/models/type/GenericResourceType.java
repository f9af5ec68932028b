/*
 * Names the kinds of content resource, each constant pairing with a string that matches its own
 * name.
 */
package com.zentevia.asiaplay.cloud.models.type;

public enum GenericResourceType {

    MOVIE("MOVIE"),
    SERIES("SERIES"),
    SEASON("SEASON"),
    EPISODE("EPISODE"),
    TRAILER("TRAILER"),
    EPK("EPK"),
    GENRE("GENRE"),
    CHANNEL("CHANNEL"),
    EPG_ITEM("EPG_ITEM"),
    CURATION("CURATION"),
    THEMATIC("THEMATIC"),
    THEMATIC_WIDGET("THEMATIC_WIDGET"),
    PERSONAL_PLAYLIST("PERSONAL_PLAYLIST"),
    AD_URL("AD_URL");

    /**
     * Set once by the constructor; getType returns it unchanged.
     */
    private String type;

    GenericResourceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
