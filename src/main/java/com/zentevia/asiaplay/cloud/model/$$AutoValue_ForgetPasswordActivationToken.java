/*
 * Wraps a single token string with value semantics. equals matches any
 * ForgetPasswordActivationToken whose token is equal or both null, and hashCode is derived from
 * the token alone.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_ForgetPasswordActivationToken extends ForgetPasswordActivationToken {

  private final String forgetPasswordToken;

  public $$AutoValue_ForgetPasswordActivationToken(
      String forgetPasswordToken) {
    this.forgetPasswordToken = forgetPasswordToken;
  }

  @SerializedName("forgetPasswordToken")
  @Override
  public String forgetPasswordToken() {
    return forgetPasswordToken;
  }

  @Override
  public String toString() {
    return "ForgetPasswordActivationToken{"
        + "forgetPasswordToken=" + forgetPasswordToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForgetPasswordActivationToken) {
      ForgetPasswordActivationToken that = (ForgetPasswordActivationToken) o;
      // A null token equals only another null token; a non-null token is compared with
      // String.equals.
      return ((this.forgetPasswordToken == null) ? (that.forgetPasswordToken() == null) : this.forgetPasswordToken.equals(that.forgetPasswordToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null token the result is 1 * 1000003 ^ 0 = 1000003; otherwise it is 1000003 XOR the
    // string's hash.
    int h = 1;
    h *= 1000003;
    h ^= (forgetPasswordToken == null) ? 0 : this.forgetPasswordToken.hashCode();
    return h;
  }

}
