/*
 * Unchecked exception that keeps an HTTP status code, a status message and the response body in
 * its own public fields.
 */
package com.zentevia.asiaplay.cloud.exception;


public class CPHttpException extends RuntimeException{
    public final int code;
    public final String message;
    public final String body;

    public CPHttpException(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /**
     * Renders all three fields. For example, code 404, message Not Found and body {} give
     * CPHttpException{code=404, message='Not Found', body='{}'}.
     */
    @Override
    public final String toString() {
        return new StringBuilder("CPHttpException{code=").append(code)
                .append(", message='").append(message)
                .append("', body='")
                .append(body)
                .append("'}")
                .toString();
    }
}
