/*
 * An unchecked exception that carries no message and no cause of its own.
 */
package com.zentevia.asiaplay.exception

class InvalidAPICallException : RuntimeException() {
}
