/*
 * Holds five nullable strings from a token check, covering account status and id, grant type, user
 * name and territory. Each value is set once in the constructor and returned unchanged, and equals
 * and hashCode both cover all five in declaration order with two nulls treated as equal.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_CheckTokenValue extends CheckTokenValue {

  private final String accountStatus;
  private final String accountId;
  private final String grantType;
  private final String userName;
  private final String territory;

  public $AutoValue_CheckTokenValue(
      String accountStatus,
      String accountId,
      String grantType,
      String userName,
      String territory) {
    this.accountStatus = accountStatus;
    this.accountId = accountId;
    this.grantType = grantType;
    this.userName = userName;
    this.territory = territory;
  }

  @SerializedName("accountStatus")
  @Override
  public String accountStatus() {
    return accountStatus;
  }

  @SerializedName("accountId")
  @Override
  public String accountId() {
    return accountId;
  }

  /**
   * The JSON key here is snake_case "grant_type", unlike the camel-case accessor, while toString
   * still labels the value grantType; keep the annotation in step with whatever the JSON uses.
   */
  @SerializedName("grant_type")
  @Override
  public String grantType() {
    return grantType;
  }

  /**
   * Also snake_case, "user_name", unlike the accessor name.
   */
  @SerializedName("user_name")
  @Override
  public String userName() {
    return userName;
  }

  @SerializedName("territory")
  @Override
  public String territory() {
    return territory;
  }

  @Override
  public String toString() {
    return "CheckTokenValue{"
        + "accountStatus=" + accountStatus + ", "
        + "accountId=" + accountId + ", "
        + "grantType=" + grantType + ", "
        + "userName=" + userName + ", "
        + "territory=" + territory
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CheckTokenValue) {
      CheckTokenValue that = (CheckTokenValue) o;
      // Accepts any CheckTokenValue and reads it through accessors; a null field matches only a
      // null, and the chain stops at the first mismatch.
      return ((this.accountStatus == null) ? (that.accountStatus() == null) : this.accountStatus.equals(that.accountStatus()))
           && ((this.accountId == null) ? (that.accountId() == null) : this.accountId.equals(that.accountId()))
           && ((this.grantType == null) ? (that.grantType() == null) : this.grantType.equals(that.grantType()))
           && ((this.userName == null) ? (that.userName() == null) : this.userName.equals(that.userName()))
           && ((this.territory == null) ? (that.territory() == null) : this.territory.equals(that.territory()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003, then XORs in each field's hash in turn, with null contributing 0;
    // with all five fields null the result is 1000003 to the fifth power, wrapped to an int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (accountStatus == null) ? 0 : this.accountStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (accountId == null) ? 0 : this.accountId.hashCode();
    h$ *= 1000003;
    h$ ^= (grantType == null) ? 0 : this.grantType.hashCode();
    h$ *= 1000003;
    h$ ^= (userName == null) ? 0 : this.userName.hashCode();
    h$ *= 1000003;
    h$ ^= (territory == null) ? 0 : this.territory.hashCode();
    return h$;
  }

}
