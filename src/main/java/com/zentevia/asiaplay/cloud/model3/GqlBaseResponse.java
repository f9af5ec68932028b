package com.zentevia.asiaplay.cloud.model3;

import java.util.Map;

import unnamed.bt7;

public class GqlBaseResponse<T> {
  @bt7(value = "error")
  public String error;
  @bt7(value = "error_description")
  public String error_description;
  @bt7(value = "code")
  public String code;
  @bt7(value = "message")
  public String message;
  @bt7(value = "errors")
  public String errors;
  @bt7(value = "deviceId")
  public String deviceId;
  @bt7(value = "deviceName")
  public String deviceName;
  @bt7(value = "data")
  public Map<String, T> data;

  /**
   * Returns null when data is missing or has no entry for the key, so callers must check for null
   * either way.
   */
  public T getData(String key) {
    return data != null ? data.get(key) : null;
  }
}
