/*
 * Lists the DRM schemes, each with a lowercase key that both key and toString return.
 */
package com.zentevia.asiaplayplayerkit.type;

public enum DrmType implements EnumNamable {
    WIDEVINE("widevine"),
    AES("aes");

    private final String name;

    DrmType(String name) {
        this.name = name;
    }

    @Override
    public String key() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Matches the constant name or the key, ignoring case, so "Widevine" gives WIDEVINE; null or
     * unmatched input returns null.
     */
    public static DrmType parse(String drmTypeString) {
        DrmType result = null;
        if (null != drmTypeString) {
            for (DrmType drmType : DrmType.values()) {
                if (drmType.name().equalsIgnoreCase(drmTypeString) || drmType.key().equalsIgnoreCase(drmTypeString)) {
                    result = drmType;
                    break;
                }
            }
        }
        return result;
    }
}
