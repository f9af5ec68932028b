package com.zentevia.asiaplay.cloud.modelutils;

public class VideoModelUtils {


    /**
     * Process-wide static flag. markInitialized only ever sets it. Nothing shown here clears it.
     */
    public static boolean initialized;

    public static void markInitialized() {
        initialized = true;
    }
}
