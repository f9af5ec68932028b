/*
 * Supplies a fixed device type plus the running device's model, OS release and SDK level, all read
 * from Build.
 */
package com.zentevia.vcms.core;

import android.os.Build;

public class DeviceConstants {
  public static final String DEVICE_TYPE = "android";

  public static String model() {
    return Build.MODEL;
  }

  public static String osRelease() {
    return Build.VERSION.RELEASE;
  }

  public static int sdkVersion() {
    return Build.VERSION.SDK_INT;
  }
}
