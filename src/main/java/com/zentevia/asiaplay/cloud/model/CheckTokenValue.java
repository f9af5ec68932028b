package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;
import unnamed.c29;
import unnamed.qp3;

/**
 * Unlike CanNotPlayMessage, this is not Parcelable and is only built through its adapter.
 */
public abstract class CheckTokenValue {

  @bt7("grant_type")
  public abstract String grantType();

  @bt7("user_name")
  public abstract String userName();

  @bt7("accountStatus")
  public abstract String accountStatus();

  @bt7("territory")
  public abstract String territory();

  @bt7("accountId")
  public abstract String accountId();

  /**
   * Returns the generated AutoValue_CheckTokenValue adapter bound to the given qp3.
   */
  public static c29<CheckTokenValue> typeAdapter(qp3 gson) {
    return new AutoValue_CheckTokenValue.GsonTypeAdapter(gson);
  }
}
