/*
 * Reads device and build details from android.os.Build and exposes them as static getters, along
 * with fixed device-type labels. Most getters return the platform value on each call.
 * getDeviceInfo gathers nine of them into one JSON object that is cached after the first call.
 * VCMSConnectionTask sends ANDROID, the model, the OS release and the SDK version as query
 * parameters.
 */
package com.zentevia.asiaplayplayerkit.type;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class Device {
    public static final String WEB = "web";
    public static final String ANDROID = "android";
    public static final String SETBOX = "setbox";
    /**
     * Null until getDeviceInfo first runs; after that it holds the single object returned to every
     * caller.
     */
    private static JSONObject deviceInfo = null;

    /**
     * @return the player SDK version.
     */
    public static String getPlayerSDKVersion() {
        // The version is a fixed literal, not read from the build, and it is sent as sdk_version
        // on every request that VCMSConnectionTask builds.
        return "3.0.6";
    }

    /**
     * @return the Build.VERSION.SDK_INT.
     */
    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return the Build.VERSION.RELEASE.
     */
    public static String getDeviceOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return the Build.MODEL.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * @return the Build.DEVICE.
     */
    public static String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * @return the Build.MANUFACTURER.
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * @return the Build.TYPE.
     */
    public static String getDeviceType() {
        return Build.TYPE;
    }

    /**
     * @return the Build.BOARD.
     */
    public static String getBoard() {
        return Build.BOARD;
    }

    /**
     * @return the Build.BRAND.
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * @return the Build.CPU_ABI.
     */
    public static String getCPUABI() {
        return Build.CPU_ABI;
    }

    /**
     * @return the Build.CPU_ABI2.
     */
    public static String getCPUABI2() {
        return Build.CPU_ABI2;
    }

    /**
     * @return the Build.DISPLAY.
     */
    public static String getDeviceDisplayVersion() {
        return Build.DISPLAY;
    }

    /**
     * @return the Build.FINGERPRINT.
     */
    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    /**
     * @return the Build.HARDWARE.
     */
    public static String getDeviceHardware() {
        return Build.HARDWARE;
    }

    /**
     * @return the Build.HOST.
     */
    public static String getHost() {
        return Build.HOST;
    }

    /**
     * @return the Build.ID.
     */
    public static String getDeviceId() {
        return Build.ID;
    }

    /**
     * @return the Build.PRODUCT.
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * @return the Build.SERIAL.
     */
    @Deprecated
    public static String getSerial() {
        return Build.SERIAL;
    }

    /**
     * @return the all device hardware information.
     */
    public static JSONObject getDeviceInfo() throws JSONException {
        // Built only on the first call; later calls return the same object, so a caller that
        // modifies it changes what all later callers see. The values are read once and never
        // refreshed.
        if (deviceInfo == null) {
            deviceInfo = new JSONObject();
            deviceInfo.put("model", getDeviceModel());
            deviceInfo.put("os", getDeviceOsRelease());
            deviceInfo.put("brand", getBrand());
            deviceInfo.put("manufacturer", getDeviceManufacturer());
            deviceInfo.put("type", getDeviceType());
            deviceInfo.put("hardware", getDeviceHardware());
            deviceInfo.put("display", getDeviceDisplayVersion());
            deviceInfo.put("fingerprint", getFingerprint());
            deviceInfo.put("sdk_level", getAndroidSDKVersion());
        }
        return deviceInfo;
    }
}
