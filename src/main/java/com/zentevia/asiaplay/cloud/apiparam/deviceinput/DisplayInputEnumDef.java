package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

/**
 * The values the device capability inputs report; Gson sends each as its constant name.
 */
public class DisplayInputEnumDef {
    public enum ResolutionValue {
        HD,
        FHD,
        QHD,
        UHD
    }

    public enum HDRValue {
        DOLBY_VISION,
        HDR_10,
        HDR_10_PLUS,
        HLG
    }

    public enum DRMValue {
        WIDEVINE,
        WIDEVINE_L1,
        WIDEVINE_L2,
        WIDEVINE_L3
    }
}
