package com.zentevia.vcms.base;

/**
 * The os type sent as ASIAPLAY-OS-TYPE and os_type. toString returns the lowercase key.
 */
public enum OsType {

    APP("app");

    private String key;

    OsType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
