/*
 * Abstract read-only view of a token check reply whose five string accessors map to JSON keys such
 * as grant_type and user_name. Gson cannot construct this abstract type itself, so it needs the
 * adapter from typeAdapter.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;

public abstract class CheckTokenValue {

  @SerializedName("grant_type")
  public abstract String grantType();

  @SerializedName("user_name")
  public abstract String userName();

  @SerializedName("accountStatus")
  public abstract String accountStatus();

  @SerializedName("territory")
  public abstract String territory();

  @SerializedName("accountId")
  public abstract String accountId();

  /**
   * Returns the generated AutoValue_CheckTokenValue adapter bound to the given Gson.
   */
  public static TypeAdapter<CheckTokenValue> typeAdapter(Gson gson) {
    return new AutoValue_CheckTokenValue.GsonTypeAdapter(gson);
  }
}
