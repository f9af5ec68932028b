/*
 * Holds a snapshot of DRM capabilities: support flags for Widevine, PlayReady and ClearKey, a
 * description of the available engines, and descriptive text for Widevine and ClearKey. Each
 * accessor reads or writes exactly one field. Nothing here queries the device or checks that the
 * strings agree with the flags, so a Widevine version can be set while isSupportWidevine stays
 * false. The class is final; flags start false and strings start null until set.
 */
package com.zentevia.asiaplayplayerkit.model;

public final class DrmSchemeInfo {

    private boolean isSupportWidevine;
    private boolean isSupportPlayReady;
    private boolean isSupportClearKey;
    /**
     * This field is public while the rest are private, and its accessors are named
     * getAvailableDrmEngines and setAvailableDrmEngines without the Description suffix; a direct
     * write and the setter have the same effect.
     */
    public String availableDrmEnginesDescription;
    /**
     * Widevine detail strings are stored as given, with no mapping of security or HDCP levels to
     * fixed values.
     */
    private String widevineSecurityLevel;
    private String widevineDescription;
    private String widevineVendor;
    private String widevineVersion;
    private String widevineHdcpLevel;
    private String widevineAlgorithms;
    /**
     * ClearKey has description, vendor and version text but no algorithms or levels, and PlayReady
     * has no detail fields beyond its flag.
     */
    private String clearKeyDescription;
    private String clearKeyVendor;
    private String clearKeyVersion;

    public String getAvailableDrmEngines() {
        return availableDrmEnginesDescription;
    }

    public String getClearKeyDescription() {
        return clearKeyDescription;
    }

    public String getClearKeyVendor() {
        return clearKeyVendor;
    }

    public String getClearKeyVersion() {
        return clearKeyVersion;
    }

    /**
     * Boolean accessors use the getIsSupport and setIsSupport prefixes rather than is, so search
     * for those names.
     */
    public boolean getIsSupportClearKey() {
        return isSupportClearKey;
    }

    public boolean getIsSupportPlayReady() {
        return isSupportPlayReady;
    }

    public boolean getIsSupportWidevine() {
        return isSupportWidevine;
    }

    public String getWidevineAlgorithms() {
        return widevineAlgorithms;
    }

    public String getWidevineDescription() {
        return widevineDescription;
    }

    public String getWidevineHdcpLevel() {
        return widevineHdcpLevel;
    }

    public String getWidevineSecurityLevel() {
        return widevineSecurityLevel;
    }

    public String getWidevineVendor() {
        return widevineVendor;
    }

    public String getWidevineVersion() {
        return widevineVersion;
    }

    public void setAvailableDrmEngines(String availableDrmEnginesDescription) {
        this.availableDrmEnginesDescription = availableDrmEnginesDescription;
    }

    public void setClearKeyDescription(String clearKeyDescription) {
        this.clearKeyDescription = clearKeyDescription;
    }

    public void setClearKeyVendor(String clearKeyVendor) {
        this.clearKeyVendor = clearKeyVendor;
    }

    public void setClearKeyVersion(String clearKeyVersion) {
        this.clearKeyVersion = clearKeyVersion;
    }

    public void setIsSupportClearKey(boolean isSupportClearKey) {
        this.isSupportClearKey = isSupportClearKey;
    }

    public void setIsSupportPlayReady(boolean isSupportPlayReady) {
        this.isSupportPlayReady = isSupportPlayReady;
    }

    public void setIsSupportWidevine(boolean isSupportWidevine) {
        this.isSupportWidevine = isSupportWidevine;
    }

    public void setWidevineAlgorithms(String widevineAlgorithms) {
        this.widevineAlgorithms = widevineAlgorithms;
    }

    public void setWidevineDescription(String widevineDescription) {
        this.widevineDescription = widevineDescription;
    }

    public void setWidevineHdcpLevel(String widevineHdcpLevel) {
        this.widevineHdcpLevel = widevineHdcpLevel;
    }

    public void setWidevineSecurityLevel(String widevineSecurityLevel) {
        this.widevineSecurityLevel = widevineSecurityLevel;
    }

    public void setWidevineVendor(String widevineVendor) {
        this.widevineVendor = widevineVendor;
    }

    public void setWidevineVersion(String widevineVersion) {
        this.widevineVersion = widevineVersion;
    }
}
