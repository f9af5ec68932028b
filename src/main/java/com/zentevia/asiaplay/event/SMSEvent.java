/*
 * Event wrapping one message string given at construction.
 */
package com.zentevia.asiaplay.event;

public class SMSEvent {
    public String message;

    public SMSEvent(String message) {
        this.message = message;
    }
}
