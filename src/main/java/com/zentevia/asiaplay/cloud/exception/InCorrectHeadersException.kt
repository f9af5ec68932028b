/*
 * Exception raised with no message, cause or extra data.
 */
package com.zentevia.asiaplay.cloud.exception

class InCorrectHeadersException : java.lang.Exception() {
}
