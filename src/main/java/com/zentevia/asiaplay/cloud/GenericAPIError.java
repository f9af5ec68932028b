package com.zentevia.asiaplay.cloud;

/**
 * One error of an answer, as APIErrorUtils.toGenericAPIError reads it.
 */
public class GenericAPIError {
    public String errorCode;
    public String errorMessage;
    public int maxDeviceCount;
    public String reason;
}
