package com.zentevia.asiaplay.cloud.models.type;

/**
 * The kind of a curation package.
 */
public enum GenericCurationPackageType {
    DEFAULT("DEFAULT");

    private final String type;

    GenericCurationPackageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
