/*
 * Empty event class whose only member is a no-argument constructor.
 */
package com.zentevia.asiaplay.event;

public class DTWSDCardRemovedEvent {
    public DTWSDCardRemovedEvent() {
    }
}
