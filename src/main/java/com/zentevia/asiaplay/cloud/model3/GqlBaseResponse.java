/*
 * Generic Gson response holding the same string error fields as an error body plus a data map from
 * key to payload of type T.
 */
package com.zentevia.asiaplay.cloud.model3;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class GqlBaseResponse<T> {
  @SerializedName(value = "error")
  public String error;
  @SerializedName(value = "error_description")
  public String error_description;
  @SerializedName(value = "code")
  public String code;
  @SerializedName(value = "message")
  public String message;
  @SerializedName(value = "errors")
  public String errors;
  @SerializedName(value = "deviceId")
  public String deviceId;
  @SerializedName(value = "deviceName")
  public String deviceName;
  @SerializedName(value = "data")
  public Map<String, T> data;

  /**
   * Returns the payload stored under key, or null when data is absent or has no such key. For
   * example, data {"articles": x} with key "articles" gives x.
   */
  public T getData(String key) {
    return data != null ? data.get(key) : null;
  }
}
