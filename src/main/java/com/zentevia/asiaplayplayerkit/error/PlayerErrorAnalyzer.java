/*
 * Maps a failed backend response, carried as a VCMSResponseException, to a PlayerErrorPair built
 * from an id in PlayerErrorCode and a text in PlayerErrorMessage.
 * processMediaErrorToPlayerErrorPair tries its cases in a fixed order. It calls
 * isNotSuccessfulHttpResponse to decide whether the status is one of the listed client errors. It
 * returns null when nothing matches, so callers must handle a null pair.
 */
package com.zentevia.asiaplayplayerkit.error;

import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.vcms.core.VCMSResponseException;

public class PlayerErrorAnalyzer {
    /**
     * Reads the throwable, status code and backend error code straight from the exception, so a
     * null argument throws NullPointerException. Returns null when no case matches, e.g. status
     * 500 or 200 with no socket root cause.
     */
    public static PlayerErrorPair processMediaErrorToPlayerErrorPair(VCMSResponseException vcmsResponseException) {
        PlayerErrorPair errorPair = null;
        String findedErrorId = null;
        String findedErrorMessage = null;

        Throwable throwable = vcmsResponseException.throwable;
        int responseCode = vcmsResponseException.responseCode;
        String world3ErrorCode = vcmsResponseException.errorCode;

        // Checked first, so a socket-rooted failure maps to network-api-0001 even when
        // responseCode is also 401 or another listed 4xx status.
        if (ExoplayerUtil.isRootCauseAsSocketException(throwable)) {
            //expect SocketTimeoutException, UnknownHostException
            findedErrorId = PlayerErrorCode.NETWORK_API_0001;
            findedErrorMessage = PlayerErrorMessage.NETWORK_API_0001;

        } else if (responseCode == 401) {
            findedErrorId = PlayerErrorCode.NETWORK_API_0002;
            findedErrorMessage = PlayerErrorMessage.NETWORK_API_0002;

        } else if (isNotSuccessfulHttpResponse(responseCode)){
            // The literal is the receiver of equals, so a null errorCode simply fails the match
            // instead of throwing.
            if ("880106".equals(world3ErrorCode)) {
                findedErrorId = PlayerErrorCode.P003;
                findedErrorMessage = PlayerErrorMessage.ErrorMessage3;

            }else {
                findedErrorId = PlayerErrorCode.NETWORK_API_0003;
                findedErrorMessage = PlayerErrorMessage.NETWORK_API_0003;
            }
        }

        // Id and message are always assigned together, so a non-null id guarantees a matching
        // message.
        if (null != findedErrorId) {
            errorPair = new PlayerErrorPair(findedErrorId, findedErrorMessage);
        }
        return errorPair;
    }

    /**
     * True only for the sixteen statuses 400 through 415 inclusive; e.g. 416, 429 and every 5xx
     * return false.
     */
    public static boolean isNotSuccessfulHttpResponse(int httpStatusCode) {
        return httpStatusCode == 400 || // HTTP_STATUS_BAD_REQUEST
                httpStatusCode == 401 || // HTTP_STATUS_UNAUTHORIZED
                httpStatusCode == 402 || // HTTP_STATUS_PAYMENT_REQUIRED
                httpStatusCode == 403 || // HTTP_STATUS_FORBIDDEN
                httpStatusCode == 404 || // HTTP_STATUS_NOT_FOUND
                httpStatusCode == 405 || // HTTP_STATUS_METHOD_NOT_ALLOWED
                httpStatusCode == 406 || // HTTP_STATUS_NOT_ACCEPTABLE
                httpStatusCode == 407 || // HTTP_STATUS_PROXY_AUTHENTICATION_REQUIRED
                httpStatusCode == 408 || // HTTP_STATUS_REQUEST_TIMEOUT
                httpStatusCode == 409 || // HTTP_STATUS_CONFLICT
                httpStatusCode == 410 || // HTTP_STATUS_GONE
                httpStatusCode == 411 || // HTTP_STATUS_LENGTH_REQUIRED
                httpStatusCode == 412 || // HTTP_STATUS_PRECONDITION_FAILED
                httpStatusCode == 413 || // HTTP_STATUS_REQUEST_ENTITY_TOO_LARGE
                httpStatusCode == 414 || // HTTP_STATUS_REQUEST_URI_TOO_LONG
                httpStatusCode == 415;   // HTTP_STATUS_UNSUPPORTED_MEDIA_TYPE;
    }
}
