package com.zentevia.asiaplay.cloud.model3;

import com.zentevia.asiaplay.cloud.model.ErrorInfo;

import java.util.List;

import unnamed.bt7;

/**
 * Error payload fields. Any of them may be null when the response leaves them out.
 */
public class GqlBaseErrors {
  @bt7(value = "error")
  public String error;
  @bt7(value = "error_description")
  public String error_description;
  @bt7(value = "code")
  public String code;
  @bt7(value = "message")
  public String message;
  /**
   * Here errors is a list of GqlEndPointError, while GqlBaseResponse holds errors as a String.
   */
  @bt7(value = "errors")
  public List<GqlEndPointError> errors;
  @bt7(value = "deviceId")
  public String deviceId;
  @bt7(value = "deviceName")
  public String deviceName;
  @bt7(value = "info")
  public ErrorInfo info;
}
