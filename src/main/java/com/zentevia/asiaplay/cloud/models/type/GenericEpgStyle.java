package com.zentevia.asiaplay.cloud.models.type;

/**
 * The display style of an EPG entry.
 */
public enum GenericEpgStyle {
    EPG_ITEM("EPG_ITEM");

    private final String style;

    GenericEpgStyle(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }
}
