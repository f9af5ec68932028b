package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;

public class APIErrorArguments {

    /**
     * Primitive int, so an absent value reads as 0, never null.
     */
    @bt7("maxDeviceCount")
    public int maxDeviceCount;

}
