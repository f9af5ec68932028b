package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;
import unnamed.c29;
import unnamed.qp3;

public abstract class ActivateDeviceCode {
    @bt7("activateDeviceCode")
    public abstract String activateDeviceCode();

    /**
     * Each call builds a new adapter around the given gson; nothing is cached here.
     */
    public static c29<ActivateDeviceCode> typeAdapter(qp3 gson) {
        return new AutoValue_ActivateDeviceCode.GsonTypeAdapter(gson);
    }
}
