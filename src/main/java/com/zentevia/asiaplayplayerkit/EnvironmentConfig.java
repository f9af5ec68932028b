/*
 * Carries the settings used to reach the VCMS environment: an endpoint, a device model, a platform
 * type and a territory, each readable through a getter and, apart from the endpoint, replaceable
 * through a setter.
 */
package com.zentevia.asiaplayplayerkit;

import android.os.Build;

import com.zentevia.asiaplayplayerkit.env.ProdVcmsSiteProvider;
import com.zentevia.vcms.base.PlatformType;

public class EnvironmentConfig {
    /**
     * Defaults to the device's Build.MODEL and to MOBILE; the territory stays null until
     * setEnvironmentTerritory is called.
     */
    public String vcmdDeviceModel = Build.MODEL;
    public PlatformType platformType = PlatformType.MOBILE;
    public String vcmsEnvironmentEndPoint;
    public String environmentTerritory;

    /**
     * Takes its endpoint from ProdVcmsSiteProvider.INSTANCE.getHost() and keeps every other field
     * at its default.
     */
    public static EnvironmentConfig obtain() {
        return new EnvironmentConfig(ProdVcmsSiteProvider.INSTANCE.getHost());
    }

    public EnvironmentConfig(String vcmsEnvironmentEndPoint) {
        this.vcmsEnvironmentEndPoint = vcmsEnvironmentEndPoint;
    }

    public void setDeviceModel(String vcmdDeviceModel) {
        this.vcmdDeviceModel = vcmdDeviceModel;
    }

    public void setEnvironmentTerritory(String territory) {
        this.environmentTerritory = territory;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public String getVcmdDeviceModel() {
        return vcmdDeviceModel;
    }

    public String getVcmsEnvironmentEndPoint() {
        return vcmsEnvironmentEndPoint;
    }

    public String getEnvironmentTerritory() {
        return environmentTerritory;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }
}
