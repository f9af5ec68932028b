package com.zentevia.asiaplayplayerkit.type;

import com.zentevia.asiaplayplayerkit.env.VcmsSiteProviderHolder;

/**
 * The VCMS site of each backend environment, read from the provider VcmsSiteProviderHolder holds
 * (production unless the host app installs another one).
 */
public class EnvironmentConfiguration {
    public static String getPRODVCMSEnvironmentConfiguration() {
        return VcmsSiteProviderHolder.get().prodSite();
    }

    public static String getUATVCMSEnvironmentConfiguration() {
        return VcmsSiteProviderHolder.get().uatSite();
    }

    /**
     * VCMS has no SIT site of its own; SIT uses the UAT one.
     */
    public static String getSITVCMSEnvironmentConfiguration() {
        return VcmsSiteProviderHolder.get().uatSite();
    }

    public static String getVIPVCMSEnvironmentConfiguration() {
        return VcmsSiteProviderHolder.get().vipSite();
    }
}
