package com.zentevia.streaming.core;

import com.zentevia.asiaplayplayerkit.type.Device;

/**
 * The sender device fields a cast request carries; read from the player kit's Device.
 */
public final class PlayerDevice {

    private PlayerDevice() {
    }

    public static String getModel() {
        return Device.getDeviceModel();
    }

    public static String getOsVersion() {
        return Device.getDeviceOsRelease();
    }

    public static String getSdkVersion() {
        return Device.getPlayerSDKVersion();
    }
}
