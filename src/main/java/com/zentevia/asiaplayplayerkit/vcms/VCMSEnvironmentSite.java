package com.zentevia.asiaplayplayerkit.vcms;

import com.zentevia.asiaplayplayerkit.env.ProdVcmsSiteProvider;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProviderHolder;

/**
 * Site addresses of the VCMS service environments.
 */
@SuppressWarnings("unused")
public class VCMSEnvironmentSite {

    /**
     * read the UAT site address.
     *
     * @return the UAT site address
     */
    public static String getUATEnvironmentSite() {
        // UAT, UAT RC and VIP addresses come from whatever provider VcmsSiteProviderHolder
        // currently holds.
        return VcmsSiteProviderHolder.get().uatSite();
    }

    /**
     * read the UAT release candidate site address.
     *
     * @return the UAT release candidate site address
     */
    public static String getUATRCEnvironmentSite() {
        return VcmsSiteProviderHolder.get().uatRcSite();
    }

    /**
     * read the VIP site address.
     *
     * @return the VIP site address
     */
    public static String getVIPEnvironmentSite() {
        return VcmsSiteProviderHolder.get().vipSite();
    }

    /**
     * read the Production site address.
     *
     * @return the Production site address
     */
    public static String getProductionEnvironmentSite() {
        // Production reads ProdVcmsSiteProvider.INSTANCE directly, so it ignores the holder's
        // provider.
        return ProdVcmsSiteProvider.INSTANCE.getHost();
    }
}
