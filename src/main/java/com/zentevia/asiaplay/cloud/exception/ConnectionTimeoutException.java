package com.zentevia.asiaplay.cloud.exception;

import java.io.IOException;

/**
 * What the callbacks report for a read timeout or a refused connection; the original is the cause.
 */
public class ConnectionTimeoutException extends IOException {
    public ConnectionTimeoutException(Throwable cause) {
        super(cause);
    }
}
