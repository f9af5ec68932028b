/*
 * Holds the string ids the player kit reports for failures, grouped as network API, media asset,
 * DRM asset, the p-series and rendering, each a lowercase token. PlayerErrorAnalyzer pairs some of
 * these ids with texts from PlayerErrorMessage to build a PlayerErrorPair. The static equals
 * compares two ids without regard to case.
 */
package com.zentevia.asiaplayplayerkit.error;

public class PlayerErrorCode {
    /*
    Network related error codes
     */
    /**
     * socket timeout or unknown host
     */
    public static final String NETWORK_API_0001 = "network-api-0001";
    /**
     * invalid token or token expired
     */
    public static final String NETWORK_API_0002 = "network-api-0002";
    /**
     * 400 or 500 errors on get mediainfo API
     */
    public static final String NETWORK_API_0003 = "network-api-0003";
    /**
     * invalid mediainfo response payload, properties missing
     */
    public static final String NETWORK_API_0004 = "network-api-0004";

    public static final String NETWORK_ASSET_0001 = "network-asset-0001";
    public static final String NETWORK_ASSET_0002 = "network-asset-0002";

    public static final String NETWORK_DRMASSET_0001 = "network-drmasset-0001";
    public static final String NETWORK_DRMASSET_0002 = "network-drmasset-0002";

    /**
     * Of the p-series, only P003 is produced by PlayerErrorAnalyzer, for backend error code 880106
     * on one of the listed 4xx statuses.
     */
    public static final String P001 = "p001";
    public static final String P002 = "p002";
    /**
     * 使用者所在區域無法播放該影片
     */
    public static final String P003 = "p003";

    public static final String P004 = "p004";

    public static final String P005 = "p005";

    public static final String P006 = "p006";

    public static final String P007 = "p007";
    public static final String P008 = "p008";
    public static final String P009 = "p009";
    public static final String P010 = "p010";

    /*
    Asset/content related
     */

    /**
     * unexpected exceptions
     */
    public static final String RENDERING_ASSET_0001 = "rendering-asset-0001";
    public static final String RENDERING_ASSET_0002 = "rendering-asset-0002";

    /*
    DRM related
     */
    public static final String RENDERING_DRM_0001 = "rendering-drm-0001";
    public static final String RENDERING_DRM_0002 = "rendering-drm-0002";
    ;
    /**
     * Returns false when either argument is null, even when both are null; otherwise compares
     * ignoring case, so "P003" equals "p003".
     */
    public static boolean equals(String errorCode1, String errorCode2) {
        boolean isEquals = false;
        if (errorCode1 != null && errorCode2 != null) {
            isEquals = errorCode1.equalsIgnoreCase(errorCode2);
        }
        return isEquals;
    }
}
