/*
 * Wraps a single device-activation code that may never be null; the constructor enforces this, so
 * equals and hashCode call the field's methods directly.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ActivateDeviceCode extends ActivateDeviceCode {

  private final String activateDeviceCode;

  public $AutoValue_ActivateDeviceCode(
      String activateDeviceCode) {
    // Rejecting null here is what lets equals and hashCode skip null checks.
    if (activateDeviceCode == null) {
      throw new NullPointerException("Null activateDeviceCode");
    }
    this.activateDeviceCode = activateDeviceCode;
  }

  @SerializedName("activateDeviceCode")
  @Override
  public String activateDeviceCode() {
    return activateDeviceCode;
  }

  @Override
  public String toString() {
    return "ActivateDeviceCode{"
        + "activateDeviceCode=" + activateDeviceCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ActivateDeviceCode) {
      ActivateDeviceCode that = (ActivateDeviceCode) o;
      return this.activateDeviceCode.equals(that.activateDeviceCode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For a code of "A" (hash 65) the result is 1000003 ^ 65 = 999938.
    h$ ^= this.activateDeviceCode.hashCode();
    return h$;
  }

}
