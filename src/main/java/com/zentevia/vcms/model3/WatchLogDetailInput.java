/*
 * One watch-log entry as sent in JSON: the action, the play position in whole seconds, and the
 * device and error sections. The two WatchLogInputUtils builders produce it, and only the FAIL
 * builder sets errorProperties. toString prints every nested section through their own toString
 * methods.
 */
package com.zentevia.vcms.model3;

import com.google.gson.annotations.SerializedName;

public class WatchLogDetailInput {
    @SerializedName("actionType")
    public ActionType actionType;
    @SerializedName("currentSecond")
    public int currentSecond;
    @SerializedName("errorProperties")
    public ErrorProperties errorProperties;
    @SerializedName("deviceProperties")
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
