/*
 * Gson shape for an error body: string error fields, a list of endpoint errors, the device id and
 * name, and an ErrorInfo details object, with absent keys leaving fields null. Unlike
 * GqlBaseResponse, errors here is a list of objects.
 */
package com.zentevia.asiaplay.cloud.model3;

import com.zentevia.asiaplay.cloud.model.ErrorInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlBaseErrors {
  @SerializedName(value = "error")
  public String error;
  @SerializedName(value = "error_description")
  public String error_description;
  @SerializedName(value = "code")
  public String code;
  @SerializedName(value = "message")
  public String message;
  @SerializedName(value = "errors")
  public List<GqlEndPointError> errors;
  @SerializedName(value = "deviceId")
  public String deviceId;
  @SerializedName(value = "deviceName")
  public String deviceName;
  @SerializedName(value = "info")
  public ErrorInfo info;
}
