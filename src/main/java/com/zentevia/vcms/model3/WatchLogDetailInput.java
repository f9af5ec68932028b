package com.zentevia.vcms.model3;

import unnamed.bt7;

/**
 * generateErrorWatchLogInput fixes actionType to FAIL with errorProperties set;
 * generateWatchLogInput leaves errorProperties null.
 */
public class WatchLogDetailInput {
    @bt7("actionType")
    public ActionType actionType;
    @bt7("currentSecond")
    public int currentSecond;
    @bt7("errorProperties")
    public ErrorProperties errorProperties;
    @bt7("deviceProperties")
    public DeviceProperties deviceProperties;

    @Override
    public String toString() {
        return "WatchLogDetailInput{" +
                "actionType=" + actionType +
                ", currentSecond=" + currentSecond +
                ", errorProperties=" + errorProperties +
                ", deviceProperties=" + deviceProperties +
                '}';
    }
}
