/*
 * Parental-control request holding a PIN and an integer setting. The private fields are read and
 * written through getters and setters and serialized by Gson under the annotated keys.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class SetParentalControlParam {

    @SerializedName("parentalPin")
    private String parentalPin;
    @SerializedName("parentalSet")
    private int parentalSet;

    public SetParentalControlParam(String parentalPin, int parentalSet){
        this.parentalPin = parentalPin;
        this.parentalSet = parentalSet;
    }

    public String getParentalPin() {
        return parentalPin;
    }

    public int getParentalSet() {
        return parentalSet;
    }

    public void setParentalPin(String parentalPin) {
        this.parentalPin = parentalPin;
    }

    public void setParentalSet(int parentalSet) {
        this.parentalSet = parentalSet;
    }

    @Override
    public String toString() {
        // Prints parentalSet before parentalPin, the reverse of the field order.
        return "SetParentalControlParam{" +
                "parentalSet = '" + parentalSet + '\'' +
                ",parentalPin = '" + parentalPin + '\'' +
                '}';
    }
}
